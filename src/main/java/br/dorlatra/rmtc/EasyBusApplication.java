/*
 * Starts the app through SugarApp's own onCreate and adds no behavior of its own.
 */
package br.dorlatra.rmtc;

import com.orm.SugarApp;

public class EasyBusApplication extends SugarApp {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
