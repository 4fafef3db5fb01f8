/*
 * Checks the offset that RegionSearchPresenter sends for its second page. The GET geo.search route
 * is wrapped to record each request's offset before delegating to the original handler, which
 * finally puts back. The view is a dynamic proxy that records the names of the methods called on
 * it and returns null. Waiting on showData and then showMoreData follows the presenter through
 * both pages.
 */
package ir.galvalin.ui.mvp.presenter;

import static ir.galvalin.Wait.waitFor;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.galvalin.TestServer;
import ir.galvalin.companies.category_companies.filter.models.RegionSearchModel;
import ir.galvalin.companies.category_companies.filter.presenters.RegionSearchPresenter;
import ir.galvalin.companies.category_companies.filter.views.IRegionSearchView;
import ir.galvalin.server.Server;

@RunWith(RobolectricTestRunner.class)
public class BaseListPresenterTest {

    /** The region list adds an "any region" row to its first page; the next page starts after the server's rows. */
    @Test
    public void nextPageOffsetCountsOnlyServerRows() throws Exception {
        Server server = TestServer.start();
        server.store().reset();
        Server.Handler geo = server.route("GET geo.search");
        // Copy-on-write lists, since the server handler and the view proxy may be called from
        // other threads.
        List<String> offsets = new CopyOnWriteArrayList<>();
        server.replace("GET geo.search", req -> { offsets.add(req.param("offset")); return geo.handle(req); });
        List<String> shown = new CopyOnWriteArrayList<>();
        IRegionSearchView view = (IRegionSearchView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IRegionSearchView.class}, (proxy, method, args) -> {
                    shown.add(method.getName());
                    return null;
                });
        try {
            RegionSearchPresenter presenter = new RegionSearchPresenter(view, new RegionSearchModel(), 10);
            presenter.getData();
            waitFor(() -> shown.contains("showData"));
            presenter.onNeedMoreData();
            waitFor(() -> shown.contains("showMoreData"));
        } finally {
            server.replace("GET geo.search", geo);
        }
        // offsets.get(1) is the second request. With a 7-row geo table shown as 8 rows, the next
        // page must ask for offset 7, not 8.
        assertEquals(String.valueOf(server.store().table("geo").size()), offsets.get(1));
    }
}
