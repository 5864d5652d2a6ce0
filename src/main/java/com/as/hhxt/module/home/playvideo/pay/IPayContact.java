/*
 * Pairs the payment screen with its presenter: each presenter pay call answers through the view
 * method of the same name.
 */
package com.as.hhxt.module.home.playvideo.pay;

public interface IPayContact {

    interface Presenter {
        public void doLoadData(String... param);

        public void alipay(String... param);

        void wechat(String... param);
    }

    interface View {
        public void setPresenter();

        void onShowNetError();

        void alipay(Object ojb);

        void wechat(Object ojb);
    }
}
