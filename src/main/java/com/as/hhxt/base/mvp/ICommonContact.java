/*
 * MVP contracts: views receive loaded data or a network error, and presenters load data for a
 * variable list of ids.
 */
package com.as.hhxt.base.mvp;

public interface ICommonContact {


    interface View{
        void onShowNetError();
        void LoadSuccess(Object data);
        void setPresenter();
    }

    interface PreseonView {
        void call(Object data);
        void LoadSuccess(Object data);
        void setPresenter();
        void onShowNetError();
    }

    interface Presenter{
        void doLoadData(String... id);
    }

}
