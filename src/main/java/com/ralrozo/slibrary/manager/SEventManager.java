/*
 * Static front over the default EventBus. register skips objects already registered and swallows
 * EventBusException, which EventBus throws for a subscriber with no @Subscribe methods, so base
 * classes can register every instance. unregister likewise skips objects that are not registered.
 */
package com.ralrozo.slibrary.manager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * EventBus 封装，基类自动注册/注销，业务代码只需 post
 */
public class SEventManager {

    private SEventManager() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 注册订阅者，没有 @Subscribe 方法的对象忽略
     */
    public static void register(Object subscriber) {
        try {
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        } catch (EventBusException e) {
            // 没有订阅方法
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
