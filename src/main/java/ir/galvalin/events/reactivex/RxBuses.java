package ir.galvalin.events.reactivex;

import ir.galvalin.events.reactivex.entity.BikeAddedOrModifiedEvent;
import ir.galvalin.events.reactivex.entity.BikeRemovedFromGarageEvent;
import ir.galvalin.events.reactivex.entity.NewMessageEvent;
import ir.galvalin.events.reactivex.entity.NewNotificationEvent;

/**
 * RxBuses class is holding all application busses.
 */
public final class RxBuses {
    /**
     * There is a bus that notifies if a bike is removed from user's garage
     */
    public static final RxEventBus<BikeRemovedFromGarageEvent> bikeRemovedFromGarageBus =
         RxEventBus.create();

    /**
     * If there is new bike or user changed one of his bikes, will publish some event to this bus.
     */
    public static final RxEventBus<BikeAddedOrModifiedEvent> bikeAddedOrModifiedBus =
         RxEventBus.create();

    /**
     * This bus is for notifying if there is new notification for user. Will publish to this bus.
     */
    public static final RxEventBus<NewNotificationEvent> newNotificationBus =
         RxEventBus.create();

    /**
     * Bus for new message events.
     */
    public static final RxEventBus<NewMessageEvent> newMessageBus = RxEventBus.create();


    /**
     * Holds only static buses, so instances are never needed. Each bus is shared by the whole
     * process, and events published before anyone observes are not replayed.
     */
    private RxBuses() {
    }
}
