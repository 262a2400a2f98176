/*
 * Declares a publish/subscribe pair: a Subscriber registers and removes Observers and passes each
 * message type with its JSON payload to them.
 */
package com.milelix.junbanshanghu.module.netphone.socket;

import org.json.JSONObject;

public interface MessageObserver {
    interface Subscriber {
         void notifyObservers(String type,JSONObject jsonObject);

         void register(Observer observer);

         void unregister(Observer observer);
    }

    interface Observer {
        public void on(String type,JSONObject jsonObject);
    }
}
