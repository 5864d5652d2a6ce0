/*
 * Contract for the course list view: data delivery, follow-up callbacks, navigation and presenter
 * setup.
 */
package com.as.hhxt.module.home.accounting.pa;

public interface IPaContact {

    interface Presenter {

        void doLoadData(String... params);
    }

    interface View {

        void LoadSuccess(Object bean);

        void onShowNetError ();

        void jump();

        void setPresenter();

    }



}
