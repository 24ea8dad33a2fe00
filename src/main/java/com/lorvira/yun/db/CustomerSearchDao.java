/*
 * Stores customer search history in the CustomerSearchBean table, partitioned by type. save keeps
 * each type at ten entries by deleting one before inserting. isExist checks type and name. delete
 * and select use the name as the primary key.
 */
package com.lorvira.yun.db;

import com.lorvira.yun.beans.CustomerSearchBean;
import com.lorvira.yun.utils.DbUtil;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class CustomerSearchDao {

    /**
     * 保存一条数据
     */
    public void save(CustomerSearchBean user) throws DbException {

        //保存前先判断数量是否足够10条
        List<CustomerSearchBean> list = selectAll(user.getType());
        // Only an exact count of ten triggers the delete, and the victim is the first row of an
        // unordered query; for example, ten rows of a type plus one save still leaves ten.
        if (list != null && list.size() == 10) {
            DbUtil.getDbManager().delete(list.get(0));

        }
        DbUtil.getDbManager().save(user);
    }

    /**
     * 查询所有
     */
    public List<CustomerSearchBean> selectAll(String type) throws DbException {

        // Only the type condition applies, with no ordering.
        WhereBuilder b = WhereBuilder.b(CustomerSearchBean.COLUM_TYPE, "==", type);

        return DbUtil.getDbManager().selector(CustomerSearchBean.class).where(b).findAll();
    }

    /**
     * 是否存在，不存在时返回 true
     */
    public boolean isExist(CustomerSearchBean user) throws DbException {
        WhereBuilder b = WhereBuilder.b(CustomerSearchBean.COLUM_TYPE, "==", user.getType());
        b.and(CustomerSearchBean.COLUM_NAME, "==", user.getName());
        CustomerSearchBean findFirst = DbUtil.getDbManager().selector(CustomerSearchBean.class).where(b).findFirst();

        return findFirst == null;
    }

    /**
     * 根据条件清除
     */
    public void deleteByConditions(String type) throws DbException {
        WhereBuilder b = WhereBuilder.b(CustomerSearchBean.COLUM_TYPE, "==", type);
        DbUtil.getDbManager().delete(CustomerSearchBean.class, b);
    }

    /**
     * 删除一条记录
     */
    public void delete(CustomerSearchBean user) throws DbException {
        // The name is the id value here, so the type is ignored.
        DbUtil.getDbManager().deleteById(CustomerSearchBean.class, user.getName());
    }

    /**
     * 查询一条记录以判断其是否存在
     */
    public boolean select(CustomerSearchBean user) throws DbException {
        CustomerSearchBean find = DbUtil.getDbManager().findById(CustomerSearchBean.class, user.getName());
        return find != null;
    }

    /**
     * 删除所有数据
     */
    public void clear() throws DbException {
        // Drops the entire table rather than deleting rows of one type.
        DbUtil.getDbManager().dropTable(CustomerSearchBean.class);
    }
}
