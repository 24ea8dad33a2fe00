/*
 * Keeps search history in the same GOutSearchBean table that GOutSearchDao uses, grouped by a type
 * column. save caps each type at ten rows. delete and select pass the name as the primary-key
 * value.
 */
package com.lorvira.yun.db;

import com.lorvira.yun.beans.GOutSearchBean;
import com.lorvira.yun.utils.DbUtil;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ApplySearchDao {

    /**
     * 保存一条数据
     */
    public void save(GOutSearchBean user) throws DbException {

        //保存前先判断数量是否足够10条
        List<GOutSearchBean> list = selectAll(user.getType());
        // Trims only when exactly ten rows of this type exist: it deletes the first row the query
        // returns, so after the save the type still has ten.
        if (list != null && list.size() == 10) {
            DbUtil.getDbManager().delete(list.get(0));

        }
        DbUtil.getDbManager().save(user);
    }

    /**
     * 查询所有
     */
    public List<GOutSearchBean> selectAll(String type) throws DbException {

        // Filters by type only, with no ordering clause, so row order is whatever the query
        // yields.
        WhereBuilder b = WhereBuilder.b(GOutSearchBean.COLUM_TYPE, "==", type);

        return DbUtil.getDbManager().selector(GOutSearchBean.class).where(b).findAll();
    }

    /**
     * 是否存在，不存在时返回 true
     */
    public boolean isExist(GOutSearchBean user) throws DbException {
        WhereBuilder b = WhereBuilder.b(GOutSearchBean.COLUM_TYPE, "==", user.getType());
        b.and(GOutSearchBean.COLUM_NAME, "==", user.getName());
        GOutSearchBean findFirst = DbUtil.getDbManager().selector(GOutSearchBean.class).where(b).findFirst();

        return findFirst == null;
    }

    /**
     * 根据条件清除
     */
    public void deleteByConditions(String type) throws DbException {
        WhereBuilder b = WhereBuilder.b(GOutSearchBean.COLUM_TYPE, "==", type);
        DbUtil.getDbManager().delete(GOutSearchBean.class, b);
    }

    /**
     * 删除一条记录
     */
    public void delete(GOutSearchBean user) throws DbException {
        // The name is used as the id, so this removes the row keyed by that name whatever its
        // type.
        DbUtil.getDbManager().deleteById(GOutSearchBean.class, user.getName());
    }

    /**
     * 查询一条记录以判断其是否存在
     */
    public boolean select(GOutSearchBean user) throws DbException {
        GOutSearchBean find = DbUtil.getDbManager().findById(GOutSearchBean.class, user.getName());
        return find != null;
    }

    /**
     * 删除所有数据
     */
    public void clear() throws DbException {
        // Drops the whole table, covering every type, unlike deleteByConditions, which removes one
        // type's rows.
        DbUtil.getDbManager().dropTable(GOutSearchBean.class);
    }
}
