/*
 * Contract between the registration screen and its presenter, adding an avatar upload step and its
 * result callback to the usual load-data and network-error methods.
 */
package com.as.hhxt.module.loginmanager.register;

public interface IRegisterContact {


    interface Presenter {
        /**
         * 加载数据
         *
         * @param param
         */
        void doLoadData(String... param);

        /**
         * 上传头像
         */
        void UpImg(String path);
    }

    interface View {
        /**
         * 数据加载成功回调
         */
        void LoadSuccess(Object data);
        /**
         * Receives the uploaded image's URL.
         */
        void UpImgSuccess(String head);

        /************ 网络异常相关 **************/
        /**
         * 显示网络请求错误提示
         */
        void onShowNetError();

        /**
         * 初始化绑定Presenter
         */
        void setPresenter();
    }
}
