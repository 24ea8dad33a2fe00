/*
 * Search history for FlowSearchBean rows, split by a type column. save deletes one row when a type
 * already holds ten, so the count stays at ten. delete and select treat the name as the primary
 * key, while isExist also matches the type.
 */
package com.lorvira.yun.db;

import com.lorvira.yun.beans.FlowSearchBean;
import com.lorvira.yun.utils.DbUtil;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class FlowSearchDao {

    /**
     * 保存一条数据
     */
    public void save(FlowSearchBean user) throws DbException {

        //保存前先判断数量是否足够10条
        List<FlowSearchBean> list = selectAll(user.getType());
        // Triggers only at exactly ten rows for this type and removes the first row returned by an
        // unordered query.
        if (list != null && list.size() == 10) {
            DbUtil.getDbManager().delete(list.get(0));
        }

        DbUtil.getDbManager().save(user);
    }

    /**
     * 查询所有
     */
    public List<FlowSearchBean> selectAll(String type) throws DbException {
        // Rows are selected by type alone, in no set order.
        WhereBuilder b = WhereBuilder.b(FlowSearchBean.COLUM_TYPE, "==", type);
        return DbUtil.getDbManager().selector(FlowSearchBean.class).where(b).findAll();
    }

    /**
     * 是否存在，不存在时返回 true
     */
    public boolean isExist(FlowSearchBean user) throws DbException {
        WhereBuilder b = WhereBuilder.b(FlowSearchBean.COLUM_TYPE, "==", user.getType());
        b.and(FlowSearchBean.COLUM_NAME, "==", user.getName());
        FlowSearchBean findFirst = DbUtil.getDbManager().selector(FlowSearchBean.class).where(b).findFirst();

        return findFirst == null;
    }

    /**
     * 根据条件清除
     */
    public void deleteByConditions(String type) throws DbException {
        WhereBuilder b = WhereBuilder.b(FlowSearchBean.COLUM_TYPE, "==", type);
        DbUtil.getDbManager().delete(FlowSearchBean.class, b);
    }

    /**
     * 删除一条记录
     */
    public void delete(FlowSearchBean user) throws DbException {
        // Deletes by the name used as the id, whatever the bean's type.
        DbUtil.getDbManager().deleteById(FlowSearchBean.class, user.getName());
    }

    /**
     * 查询一条记录以判断其是否存在
     */
    public boolean select(FlowSearchBean user) throws DbException {
        FlowSearchBean find = DbUtil.getDbManager().findById(FlowSearchBean.class, user.getName());
        return find != null;
    }

    /**
     * 删除所有数据
     */
    public void clear() throws DbException {
        // Drops the table, removing history of every type at once.
        DbUtil.getDbManager().dropTable(FlowSearchBean.class);
    }
}
