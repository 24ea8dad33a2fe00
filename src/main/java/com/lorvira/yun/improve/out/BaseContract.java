/*
 * Holds an interface for views that show loading and no-network states.
 */
package com.lorvira.yun.improve.out;

public class BaseContract {
    //无网络显示界面
    public interface EmptyView {
        //显示加载中
        void showLoading(int which);

        //显示无网络
        void showNetError(int which);
    }
}
