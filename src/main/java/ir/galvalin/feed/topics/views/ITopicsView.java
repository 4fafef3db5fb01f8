package ir.galvalin.feed.topics.views;

import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.sort.SortType;
import ir.galvalin.ui.mvp.view.IBaseListView;
import ir.galvalin.ui.mvp.view.IRefreshable;

import java.util.List;

/**
 * تعیین رابط کاری
 */
public interface ITopicsView extends
        IBaseListView<Topic, TopicsResponse>,
        IRefreshable<TopicsResponse>,
        IBaseMainView<TopicsResponse> {

    /**
     * نمایش صفحه فیلتر
     */
    void showFilterActivity();

    /**
     * ثبت فیلتر
     *
     * @param filter فیلتر
     */
    void updateFilter(Filter filter);

    /**
     * @return شناسه مرتب سازی
     */
    String getSortId();

    /**
     * @return شناسه دسته بندی
     */
    String getThemeId();

    /**
     * @param themeId شناسه دسته بندی
     */
    void setThemeId(String themeId);

    /**
     * @return فیلتر
     */
    Filter getFilter();

    /**
     * @return لیست دسته بندی ها
     */
    List<Theme> getThemes();

    /**
     * ثبت شناسه مرتب سازی
     *
     * @param sortId شناسه مرتب سازی
     */
    void setSortId(String sortId);

    /**
     * تغییر شناسه دسته بندی سرصفحه
     *
     * @param title نام دسته بندی
     */
    void changeHeaderTheme(String title);

    /**
     * تغییر سرصفحه نوع مرتب سازی
     *
     * @param sortTitle نام نوع مرتب سازی
     */
    void changeHeaderSortType(String sortTitle);

    /**
     * @param position موقعیت مطلب
     */
    void deleteTopic(int position);

    /**
     * @param topic مطلب
     */
    void goToEditTopic(Topic topic, int position);

    /**
     * نمایش دیالوگ گزارش مطلب
     */
    void showComplainTopicDialog();

    /**
     * @param topic مطلب
     */
    void editTopic(Topic topic, int position);

    /**
     * نمایش پیغام تایید حذف مطلب
     */
    void showConfirmDeleteTopicDialog();

    /**
     * خروج
     */
    void close();

    /**
     * نمایش دیالوگ انتخاب نوع مرتب سازی
     */
    void showChoseSortTypeDialog();

    /**
     * @return  لیست نوع مرتب سازی ها
     */
    List<SortType> getSortTypes();

    /**
     * بازگشت به حالت اصلی
     */
    void goToMainMode();

    /**
     * نمایش دیالوگ بازنشر مطلب
     */
    void showRepostTopicDialog();

    /**
     * نمایش پیغام بازنشر موفق
     */
    void showSuccessRepostTopicMessage();

    /**
     * نمایش دیالوگ ویرایش یا حذف مطلب
     */
    void showEditDeleteTopicDialog();

    /**
     * نمایش دیالوگ دسته بندی ها
     */
    void showChoseThemeDialog();

}
