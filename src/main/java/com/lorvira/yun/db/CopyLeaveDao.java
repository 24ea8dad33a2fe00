/*
 * Keeps CopyLeaveBean rows grouped by a type column, holding at most ten per type through save.
 * isExist matches on type and name together. delete and select key on the name alone.
 */
package com.lorvira.yun.db;

import com.lorvira.yun.beans.CopyLeaveBean;
import com.lorvira.yun.utils.DbUtil;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class CopyLeaveDao {

    /**
     * 保存一条数据
     */
    public void save(CopyLeaveBean user) throws DbException {

        //保存前先判断数量是否足够10条
        List<CopyLeaveBean> list = selectAll(user.getType());
        // Deletes only when the count is exactly ten, removing the first row the query returns, so
        // the new row keeps the type at ten.
        if (list != null && list.size() == 10) {
            DbUtil.getDbManager().delete(list.get(0));
        }

        DbUtil.getDbManager().save(user);
    }

    /**
     * 查询所有
     */
    public List<CopyLeaveBean> selectAll(String type) throws DbException {
        // Only the type condition applies, with no ordering.
        WhereBuilder b = WhereBuilder.b(CopyLeaveBean.COLUM_TYPE, "==", type);
        return DbUtil.getDbManager().selector(CopyLeaveBean.class).where(b).findAll();
    }

    /**
     * 是否存在，不存在时返回 true
     */
    public boolean isExist(CopyLeaveBean user) throws DbException {
        WhereBuilder b = WhereBuilder.b(CopyLeaveBean.COLUM_TYPE, "==", user.getType());
        b.and(CopyLeaveBean.COLUM_NAME, "==", user.getName());
        CopyLeaveBean findFirst = DbUtil.getDbManager().selector(CopyLeaveBean.class).where(b).findFirst();

        return findFirst == null;
    }

    /**
     * 根据条件清除
     */
    public void deleteByConditions(String type) throws DbException {
        WhereBuilder b = WhereBuilder.b(CopyLeaveBean.COLUM_TYPE, "==", type);
        DbUtil.getDbManager().delete(CopyLeaveBean.class, b);
    }

    /**
     * 删除一条记录
     */
    public void delete(CopyLeaveBean user) throws DbException {
        // Passes the name as the id value, so the type plays no part in choosing the row.
        DbUtil.getDbManager().deleteById(CopyLeaveBean.class, user.getName());
    }

    /**
     * 查询一条记录以判断其是否存在
     */
    public boolean select(CopyLeaveBean user) throws DbException {
        CopyLeaveBean find = DbUtil.getDbManager().findById(CopyLeaveBean.class, user.getName());
        return find != null;
    }

    /**
     * 删除所有数据
     */
    public void clear() throws DbException {
        // Drops the table for every type at once; deleteByConditions clears just one type.
        DbUtil.getDbManager().dropTable(CopyLeaveBean.class);
    }
}
