/*
 * Stores and queries MyapprovedSearchBean rows through the shared database manager from DbUtil.
 * Rows are grouped by their type column and single rows are found by name. save reads the bean's
 * type group through selectAll before inserting. Every method passes DbException on to its caller.
 */
package com.lorvira.yun.db;

import com.lorvira.yun.beans.MyapprovedSearchBean;
import com.lorvira.yun.utils.DbUtil;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class MyApprovedSearchDao {

    //同类型最多保留10条，满了先删除第一条再添加
    public void save(MyapprovedSearchBean user) throws DbException {
        List<MyapprovedSearchBean> list = selectAll(user.getType());
        if(list!=null){
            if(list.size()==10){ //先删除再存入
                DbUtil.getDbManager().delete(list.get(0));
            }
        }
        DbUtil.getDbManager().save(user);
    }

    //取出该类型的所有记录
    public List<MyapprovedSearchBean> selectAll(String type) throws DbException {
        // Matches on type equality only and sets no ordering, so row order is whatever the
        // database returns.
        WhereBuilder b = WhereBuilder.b(MyapprovedSearchBean.COLUM_TYPE, "==", type);
        List<MyapprovedSearchBean> list = DbUtil.getDbManager()
                .selector(MyapprovedSearchBean.class)
                .where(b).findAll();
        return list;
    }

    //数据不存在时返回true
    public boolean isExist(MyapprovedSearchBean user) throws DbException {
        WhereBuilder b = WhereBuilder.b(MyapprovedSearchBean.COLUM_TYPE, "==", user.getType());
        b.and(MyapprovedSearchBean.COLUM_NAME, "==", user.getName());
        // Both type and name must match, so a row with the same name under another type is not
        // found here.
        MyapprovedSearchBean userDB = DbUtil.getDbManager().selector(MyapprovedSearchBean.class).where(b).findFirst();
        return userDB == null;
    }

    //根据类型进行删除
    public void deleteByConditions(String type) throws DbException {
        WhereBuilder b = WhereBuilder.b(MyapprovedSearchBean.COLUM_TYPE, "==", type);
        DbUtil.getDbManager().delete(MyapprovedSearchBean.class, b);
    }

    public void delete(MyapprovedSearchBean user) throws DbException {
        // The bean's name is passed as the primary key value, so only the row whose id equals that
        // name is removed.
        DbUtil.getDbManager().deleteById(MyapprovedSearchBean.class, user.getName());
    }

    public boolean select(MyapprovedSearchBean user) throws DbException {
        MyapprovedSearchBean u = DbUtil.getDbManager().findById(MyapprovedSearchBean.class,
                user.getName());
        return u != null;
    }

    public void clear() throws DbException {
        // Drops the whole table instead of deleting rows, which removes every type at once.
        DbUtil.getDbManager().dropTable(MyapprovedSearchBean.class);
    }
}
