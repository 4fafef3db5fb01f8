package ir.galvalin.events.reactivex;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Handle events and observers for a specific event.
 *
 * @param <T> The type of event emitted by this bus.
 */
public class RxEventBus<T> {
    private final Subject<T> subject;

    /**
     * Serialized so publish can be called from several threads without overlapping onNext calls.
     */
    private RxEventBus() {
        subject = PublishSubject.<T>create().toSerialized();
    }

    public static <T> RxEventBus<T> create() {
        return new RxEventBus<>();
    }

    public void publish(T t) {
        subject.onNext(t);
    }

    /**
     * PublishSubject delivers only events published after subscription. Earlier events are
     * dropped.
     */
    public Observable<T> observe() {
        return subject;
    }
}
