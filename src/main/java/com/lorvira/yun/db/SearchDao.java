/*
 * Keeps SearchBean rows in the database returned by DbUtil.getDbManager(), grouped by type and
 * found by name. save caps each type group by reading it through selectAll first. The remaining
 * methods query, delete or drop rows directly and rethrow DbException.
 */
package com.lorvira.yun.db;

import com.lorvira.yun.beans.SearchBean;
import com.lorvira.yun.utils.DbUtil;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class SearchDao {

    //同类型最多保留10条，满了先删除第一条再添加
    public void save(SearchBean user) throws DbException {
        List<SearchBean> list = selectAll(user.getType());
        if(list!=null){
            if(list.size()==10){ //先删除再存入
                DbUtil.getDbManager().delete(list.get(0));
            }
        }
        DbUtil.getDbManager().save(user);
    }

    //取出该类型的所有记录
    public List<SearchBean> selectAll(String type) throws DbException {
        // No orderBy is set, so "first" in save means the first row the database happens to
        // return.
        WhereBuilder b = WhereBuilder.b(SearchBean.COLUM_TYPE, "==", type);
        List<SearchBean> list = DbUtil.getDbManager()
                .selector(SearchBean.class)
                .where(b).findAll();
        return list;
    }

    //数据不存在时返回true
    public boolean isExist(SearchBean user) throws DbException {
        // Combines the type and name conditions with AND, so both must match for a row to count.
        WhereBuilder b = WhereBuilder.b(SearchBean.COLUM_TYPE, "==", user.getType());
        b.and(SearchBean.COLUM_NAME, "==", user.getName());
        SearchBean userDB = DbUtil.getDbManager().selector(SearchBean.class).where(b).findFirst();
        return userDB == null;
    }

    //根据类型进行删除
    public void deleteByConditions(String type) throws DbException {
        WhereBuilder b = WhereBuilder.b(SearchBean.COLUM_TYPE, "==", type);
        DbUtil.getDbManager().delete(SearchBean.class, b);
    }

    public void delete(SearchBean user) throws DbException {
        // Removes by primary key using the name, unlike deleteByConditions, which removes a whole
        // type group.
        DbUtil.getDbManager().deleteById(SearchBean.class, user.getName());
    }

    public boolean select(SearchBean user) throws DbException {
        SearchBean u = DbUtil.getDbManager().findById(SearchBean.class,
                user.getName());
        return u != null;//findById按名称查找
    }

    public void clear() throws DbException {
        // dropTable removes the table itself, not just the rows of one type.
        DbUtil.getDbManager().dropTable(SearchBean.class);
    }
}
