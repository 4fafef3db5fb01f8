// Stand-in for paging-rxjava2's RxPagedListBuilder (androidx.paging), which no registry serves:
// a Flowable of PagedLists built from a DataSource.Factory, rebuilt whenever the DataSource is
// invalidated.
package androidx.paging;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

public final class RxPagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        this(dataSourceFactory, new PagedList.Config.Builder().setPageSize(pageSize).build());
    }

    /**
     * Lists are built and their pages loaded on the IO executor; lists are delivered and their
     * changes notified on the main thread.
     */
    public Flowable<PagedList<Value>> buildFlowable(BackpressureStrategy backpressureStrategy) {
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        return Flowable.<PagedList<Value>>create(
                emitter -> new ListSource(emitter, fetchExecutor, notifyExecutor).emitNewList(),
                backpressureStrategy)
                .subscribeOn(Schedulers.from(fetchExecutor))
                .observeOn(Schedulers.from(notifyExecutor));
    }

    private final class ListSource implements DataSource.InvalidatedCallback {

        private final FlowableEmitter<PagedList<Value>> emitter;
        private final Executor fetchExecutor;
        private final Executor notifyExecutor;
        private DataSource<Key, Value> dataSource;
        private PagedList<Value> list;

        ListSource(FlowableEmitter<PagedList<Value>> emitter, Executor fetchExecutor, Executor notifyExecutor) {
            this.emitter = emitter;
            this.fetchExecutor = fetchExecutor;
            this.notifyExecutor = notifyExecutor;
            emitter.setCancellable(() -> {
                if (dataSource != null) dataSource.removeInvalidatedCallback(this);
            });
        }

        @Override
        public void onInvalidated() {
            if (!emitter.isCancelled()) fetchExecutor.execute(this::emitNewList);
        }

        /**
         * A fresh DataSource from the factory, starting where the last list left off. A list
         * whose DataSource was invalidated while it loaded is detached, and is built again.
         */
        @SuppressWarnings("unchecked")
        synchronized void emitNewList() {
            if (emitter.isCancelled()) return;
            Key initialKey = list == null ? null : (Key) list.getLastKey();
            do {
                if (dataSource != null) dataSource.removeInvalidatedCallback(this);
                dataSource = dataSourceFactory.create();
                dataSource.addInvalidatedCallback(this);
                list = new PagedList.Builder<>(dataSource, config)
                        .setFetchExecutor(fetchExecutor)
                        .setNotifyExecutor(notifyExecutor)
                        .setInitialKey(initialKey)
                        .build();
            } while (list.isDetached());
            emitter.onNext(list);
        }
    }
}
