/*
 * Groups the EmptyView callbacks for the network-error and loading screens, each given a resource
 * id.
 */
package com.lorvira.yun.improve.customer;

public class BaseContract {

    public interface EmptyView {

        //显示缺省的网络无连接界面
        void showNetError(int resId);

        //显示加载中的界面
        void showLoading(int resId);
    }

}
