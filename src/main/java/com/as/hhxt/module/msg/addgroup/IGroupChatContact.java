/*
 * Contract between the add-group screen and its presenter: the presenter loads, and the view
 * receives the results.
 */
package com.as.hhxt.module.msg.addgroup;

public interface IGroupChatContact {

    interface Presenter {

        void doLoadData(String... params);

    }

    interface View{

        void LoadSuccess(Object o);

        void setPresenter();

        void onShowNetError();

        void group(Object o);

    }
}
