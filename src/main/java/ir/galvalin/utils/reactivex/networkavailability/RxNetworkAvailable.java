/*
 * Wraps ConnectivityManager's network callback in an Observable of connectivity flags. Each
 * subscription registers its own callback for networks with the internet capability, and disposing
 * that subscription unregisters it on the main thread. Registration also runs on the main thread
 * through subscribeOn.
 */
package ir.galvalin.utils.reactivex.networkavailability;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RxNetworkAvailable {
    private RxNetworkAvailable() {
    }

    /**
     * Emits true when a network with internet capability becomes available and false from
     * onUnavailable or onLost. Repeated equal values are dropped.
     */
    public static Observable<Boolean> observeNetworkAvailability(Context context) {
        // The lookup fails fast with a NullPointerException when the context returns no
        // ConnectivityManager, before any subscription exists.
        ConnectivityManager connectivityManager = Objects.requireNonNull((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));



        return Observable
                .<Boolean>create(emitter -> {
                    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                        public void onAvailable(Network network) {
                            emitter.onNext(true);
                        }

                        public void onUnavailable() {
                            emitter.onNext(false);
                        }

                        public void onLost(Network network) {
                            emitter.onNext(false);
                        }
                    };

                    // compareAndSet lets only the first dispose call schedule the unregister, so
                    // disposing twice does not unregister twice.
                    AtomicBoolean isDisposed = new AtomicBoolean(false);

                    // This is installed before the callback is registered, so a dispose from that
                    // point on removes the callback.
                    emitter.setDisposable(new Disposable() {
                        public void dispose() {
                            if (isDisposed.compareAndSet(false, true)) {
                                AndroidSchedulers.mainThread()
                                        .scheduleDirect(() -> connectivityManager.unregisterNetworkCallback(networkCallback));
                            }
                        }

                        public boolean isDisposed() {
                            return isDisposed.get();
                        }
                    });

                    // Each onAvailable and onLost call refers to one matching network, so losing
                    // one of two internet-capable networks still emits false while the other stays
                    // up.
                    NetworkRequest networkRequest = new NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build();

                    connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged();
    }
}
