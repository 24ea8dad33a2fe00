/*
 * Reorders user lists by display name using a Chinese-locale Collator, in three near-identical
 * variants: two for specific nested bean types and one for any Bean subtype. Each variant builds
 * one key per element as realname + "-" + user_id and sorts the keys. It then recovers each
 * element by parsing the id back out of its key and scanning the input for the first bean with an
 * equal user_id. The input list is left unchanged and a new list is returned. The lookup costs one
 * scan of the input per key.
 */
package com.lorvira.yun.utils;

import com.google.gson.Gson;
import com.lorvira.yun.beans.Bean;
import com.lorvira.yun.beans.QuLianBean;
import com.lorvira.yun.beans.SearchContactsBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SortNameUtils {

    /**
     * 对集合按照姓名排序
     * */
    public static List<QuLianBean.DataBean.UserListBean> sortUserListBean(List<QuLianBean.DataBean.UserListBean> beans){
        for (int i = 0; i < beans.size(); i++) {
            L.fmt8("#1："+beans.get(i).getRealname());
        }

        // Collator implements Comparator<Object>, so it can sort the key strings directly; equal
        // names are then ordered by their "-id" suffix.
        Comparator<Object> cmp = Collator.getInstance(java.util.Locale.CHINA);  // 取得比较对象
        final List<QuLianBean.DataBean.UserListBean> newBeans = new ArrayList<>();//排序后的新集合
        final List<String> names = new ArrayList<>();//姓名名字集合---》赋值
        for (int i = 0; i < beans.size(); i++) {
            // The id suffix is the only link from a sorted key back to its bean, so user_id must
            // be unique within the list; a null realname becomes the text "null" in the key.
            names.add(beans.get(i).getRealname()+"-"+beans.get(i).getUser_id());//赋值注意User_id必须一致
        }
        Collections.sort(names, cmp);//按中文字符顺序排序
        for (int i = 0; i < names.size(); i++) {
            L.fmt8("#2："+names.get(i));
        }
        //按新的姓名List排序，来生成新的对象集合
        for (int i = 0; i < names.size(); i++) {
            String str = names.get(i);
            for (int j = 0; j < beans.size(); j++) {
                // The id is read after the last '-', so a hyphen inside the name does no harm:
                // "王-五-12" yields "12".
                String userId = str.substring(str.lastIndexOf('-') + 1);
                // The first bean with a matching id wins, so if two beans share an id, both keys
                // map to that first bean.
                if (userId.equals(beans.get(j).getUser_id())){
                    newBeans.add(beans.get(j));
                    break;
                }
            }
        }

        for (int i = 0; i < newBeans.size(); i++) {
            L.fmt8("#3："+newBeans.get(i).getRealname());
        }
        L.fmt8("size is %d",newBeans.size());
        return  newBeans;
    }

    /**
     * 对集合按照姓名排序
     * */
    public static <T extends Bean>List<T> sort(List<T> beans){
        // Same key, sort and lookup steps as sortUserListBean, without logging; T keeps the
        // caller's element type in the returned list.
        final Comparator<Object> cmp = Collator.getInstance(java.util.Locale.CHINA);  // 取得比较对象
        final List<T> newBeans = new ArrayList<>();//排序后的新集合
        final List<String> names = new ArrayList<>();//姓名名字集合---》赋值
        for (int i = 0; i < beans.size(); i++) {
            names.add(beans.get(i).getRealname()+"-"+beans.get(i).getUser_id());//赋值注意User_id必须一致
        }
        Collections.sort(names, cmp);//按中文字符顺序排序

        //按新的姓名List排序，来生成新的对象集合
        for (int i = 0; i < names.size(); i++) {
            String str = names.get(i);
            for (int j = 0; j < beans.size(); j++) {
                String userId = str.substring(str.lastIndexOf('-') + 1);
                if (userId.equals(beans.get(j).getUser_id())) {
                    newBeans.add(beans.get(j));
                    break;
                }
            }
        }
        return  newBeans;
    }



    /**
     * 对集合按照姓名排序(关键字查询出来的用户数据)
     * */
    public static List<SearchContactsBean.DataBean.UserDataBean> sortSearchUserListBean(List<SearchContactsBean.DataBean.UserDataBean> beans){

        // Same key, sort and lookup steps as the methods above, applied to keyword search results.
        Comparator<Object> cmp = Collator
                .getInstance(java.util.Locale.CHINA); // 取得比较对象
        final List<SearchContactsBean.DataBean.UserDataBean> newBeans = new ArrayList<>();//排序后的新集合
        final List<String> names = new ArrayList<>();//姓名名字集合---》赋值
        for (int i = 0; i < beans.size(); i++) {
            names.add(beans.get(i).getRealname()+"-"+beans.get(i).getUser_id());//赋值注意User_id必须一致
        }
        Collections.sort(names, cmp);//按中文字符顺序排序
        //按新的姓名List排序，来生成新的对象集合
        for (int i = 0; i < names.size(); i++) {
            String str = names.get(i);
            for (int j = 0; j < beans.size(); j++) {
                String userId = str.substring(str.lastIndexOf('-') + 1);
                if (userId.equals(beans.get(j).getUser_id())){
                    newBeans.add(beans.get(j));
                    break;
                }
            }
        }

        for (int i = 0; i < newBeans.size(); i++) {
            L.fmt8("#..............："+new Gson().toJson(newBeans));
        }
        return  newBeans;
    }
}
