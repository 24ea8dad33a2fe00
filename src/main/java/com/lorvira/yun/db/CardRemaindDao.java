/*
 * Plain storage for NewsBean rows: save inserts without any cap, selectAll returns every row, and
 * delete and select look rows up with now_time as the id value.
 */
package com.lorvira.yun.db;

import com.lorvira.yun.beans.NewsBean;
import com.lorvira.yun.utils.DbUtil;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class CardRemaindDao {

    public void save(NewsBean user) throws DbException {
        DbUtil.getDbManager().save(user);
    }

    /**
     * 查询所有
     */
    public List<NewsBean> selectAll() throws DbException {
        // A null where clause applies no filter, so every NewsBean row comes back.
        return DbUtil.getDbManager().selector(NewsBean.class)
                .where(null)
                .findAll();
    }

    public void deleteByConditions(String type) throws DbException {
        // The type argument is matched against the _ID column.
        WhereBuilder b = WhereBuilder.b(NewsBean._ID, "==", type);
        DbUtil.getDbManager().delete(NewsBean.class, b);
    }


    public void delete(NewsBean user) throws DbException {
        DbUtil.getDbManager().deleteById(NewsBean.class, user.getNow_time());
    }

    /**
     * 查询一条记录以判断其是否存在
     */
    public boolean select(NewsBean user) throws DbException {
        NewsBean find = DbUtil.getDbManager().findById(NewsBean.class, user.getNow_time());
        return find != null;
    }

    /**
     * 删除所有数据
     */
    public void clear() throws DbException {
        // Removes the table itself, not just its rows.
        DbUtil.getDbManager().dropTable(NewsBean.class);
    }
}
