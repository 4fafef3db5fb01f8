/*
 * Drives a RecyclerView list of route-info content in which each kind of row is drawn by its own
 * delegate. Each delegate gets an accessor that addresses rows by their index within the
 * delegate's section rather than by adapter position. A ClassMap groups item classes into
 * sections, each backed by one list shared by all its classes, and mirrors the adapter's flat item
 * list. Accessors convert a section index to an adapter position by finding the item in the flat
 * list, change both structures together and fire the matching RecyclerView notifications. Clicks
 * from the delegates and the comments presenter are passed on to an optional IListener.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.delegate.RouteInfoCommentBlockHeaderItemDelegate;
import ir.galvalin.routes.routeinfo.adapter.contentlist.delegate.RouteInfoCommentItemDelegate;
import ir.galvalin.routes.routeinfo.adapter.contentlist.delegate.RouteInfoGeneralItemDelegate;
import ir.galvalin.routes.routeinfo.adapter.contentlist.delegate.RouteInfoMapItemDelegate;
import ir.galvalin.routes.routeinfo.adapter.contentlist.delegate.RouteInfoMyStatsActionItemDelegate;
import ir.galvalin.routes.routeinfo.adapter.contentlist.delegate.RouteInfoMyStatsItemDelegate;
import ir.galvalin.routes.routeinfo.adapter.contentlist.delegate.RouteInfoStatsItemDelegate;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentBlockHeaderItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoGeneralItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoScrollEndSpacer;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoStatsItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.IRouteInfoCommentsPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.RouteInfoCommentsPresenter;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.IAdapterContentAccessor;
import ir.galvalin.ui.custom.recyclerview.delegate.spacer.SpacerItemDelegate;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.ui.mvp.view.IMessageShower;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections4.ListUtils;

public final class RouteInfoContentAdapter extends ListDelegationAdapter<List<RouteInfoContentItem>> {
   /**
    * Per-section item lists keyed by class, kept in step with the flat item list so that section
    * indices and adapter positions can be converted both ways.
    */
   private final ClassMap<RouteInfoContentItem> classMap = new ClassMap<>();
   /**
    * Set only while the adapter is attached; getView needs it to look up view holders.
    */
   @Nullable private RecyclerView recyclerView;
   private final IRouteInfoCommentsPresenter commentsPresenter;

   public RouteInfoContentAdapter(final IViewRouteInfoModel routeInfoModel, final IMessageShower messages,
                                  @Nullable final IListener listener) {
      // A null listener is replaced by one that uses the interface's no-op defaults, so the
      // callbacks below never need a null check.
      IListener finalListener = listener == null ? new IListener() {
      } : listener;

      RouteInfoGeneralItemDelegate generalItemDelegate = new RouteInfoGeneralItemDelegate(new ContentAccessorFactory(), routeInfoModel, new RouteInfoGeneralItemDelegate.IListener() {
         @Override
         public void onCommentClick() {
            finalListener.onCommentClick();
         }

         @Override
         public void onAuthorClick(final int adapterPosition, final RouteInfoGeneralItem item) {
            finalListener.onAuthorClick(item.authorUri());
         }

         @Override
         public void onUsersLikedClick(final int adapterPosition, final RouteInfoGeneralItem item) {
            finalListener.onUsersLikedClick(item.routeUri());
         }
      });

      RouteInfoMapItemDelegate mapItemDelegate = new RouteInfoMapItemDelegate(new ContentAccessorFactory(), routeInfoModel);

      RouteInfoStatsItemDelegate statsItemDelegate = new RouteInfoStatsItemDelegate(new ContentAccessorFactory(), routeInfoModel, new RouteInfoStatsItemDelegate.IListener() {
         @Override
         public void onTrackedUserAvatarClick(final int adapterPosition, final RouteInfoStatsItem item, final int userIndex) {
            // Throws NullPointerException if the stats item has no example tracked users;
            // userIndex must be a valid index into that list.
            finalListener.onTrackedUserAvatarClick(Objects.requireNonNull(item.exampleTrackedUsers()).get(userIndex).userUri());
         }
      });

      RouteInfoMyStatsItemDelegate myStatsItemDelegate = new RouteInfoMyStatsItemDelegate(new ContentAccessorFactory(), routeInfoModel);

      RouteInfoMyStatsActionItemDelegate myStatsActionItemDelegate = new RouteInfoMyStatsActionItemDelegate(new ContentAccessorFactory(), routeInfoModel);

      // Header and comment classes form one section, so the presenter and both comment delegates
      // share one accessor, and header rows and comment rows are indexed together.
      Set<Class<?>> commentSet = new HashSet<>();
      commentSet.addAll(RouteInfoCommentBlockHeaderItemDelegate.ITEM_CLASSES);
      commentSet.addAll(RouteInfoCommentItemDelegate.ITEM_CLASSES);

      IAdapterContentAccessor<RouteInfoContentItem, BaseViewHolder> commentsAccessor = new ContentAccessor(commentSet);

      commentsPresenter = new RouteInfoCommentsPresenter(commentsAccessor, routeInfoModel, new RouteInfoCommentsPresenter.IListener() {
         @Override
         public void onReplyClick(final int adapterPosition, final RouteInfoCommentItem item) {
            RouteInfoContentAdapter.this.onCommentReplyClick(adapterPosition, item, finalListener);
         }
      });
      RouteInfoCommentBlockHeaderItemDelegate commentBlockHeaderItemDelegate = new RouteInfoCommentBlockHeaderItemDelegate(commentsAccessor, routeInfoModel, commentsPresenter);
      RouteInfoCommentItemDelegate commentItemDelegate = new RouteInfoCommentItemDelegate(commentsAccessor, routeInfoModel, commentsPresenter, messages, new RouteInfoCommentItemDelegate.IListener() {
         @Override
         public void onCommentReplyClick(final int adapterPosition, final RouteInfoCommentItem item) {
            RouteInfoContentAdapter.this.onCommentReplyClick(adapterPosition, item, finalListener);
         }
      });

      // Registration order fixes section order. countBefore sums the sizes of earlier sets, so
      // this order must match the order in which sections appear in the item list. The spacer
      // class gets its own last set so that reassembly accepts spacer items.
      classMap.addClassSets(
            generalItemDelegate.getItemClasses(),
            mapItemDelegate.getItemClasses(),
            statsItemDelegate.getItemClasses(),
            myStatsItemDelegate.getItemClasses(),
            myStatsActionItemDelegate.getItemClasses(),
            commentSet,
            Utils.setOf(RouteInfoScrollEndSpacer.getImplClass())
      );

      delegatesManager.addDelegate(generalItemDelegate);
      delegatesManager.addDelegate(mapItemDelegate);
      delegatesManager.addDelegate(statsItemDelegate);
      delegatesManager.addDelegate(myStatsItemDelegate);
      delegatesManager.addDelegate(myStatsActionItemDelegate);
      delegatesManager.addDelegate(commentBlockHeaderItemDelegate);
      delegatesManager.addDelegate(commentItemDelegate);
      delegatesManager.addDelegate(new SpacerItemDelegate());
   }

   /**
    * Ignores the click when either URI is missing; otherwise passes the commented URI, the comment
    * URI and the position minus one to the listener.
    */
   private void onCommentReplyClick(final int adapterPosition, final RouteInfoCommentItem item, final IListener listener) {
      @Nullable String commentedUri = item.commentedUri();
      @Nullable String commentUri = item.commentUri();
      if (commentedUri == null || commentUri == null) {
         return;
      }

      listener.onCommentReplyClick(commentedUri, commentUri, adapterPosition - 1);
   }

   @Override
   public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      this.recyclerView = recyclerView;
   }

   @Override
   public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
      super.onDetachedFromRecyclerView(recyclerView);
      // After detach, getView fails until the adapter is attached again.
      this.recyclerView = null;
   }

   @Override
   public void setItems(final List<RouteInfoContentItem> items) {
      this.setItems(items, true);
      notifyDataSetChanged();
   }

   /**
    * The flag lets accessor updates install a new list without clearing and rebuilding every
    * section, since they patch the ClassMap themselves.
    */
   private void setItems(final List<RouteInfoContentItem> items, final boolean reassembleClassMap) {
      super.setItems(items);
      if (reassembleClassMap) {
         reassembleClassMap();
      }
   }

   /**
    * Rebuilds each section from the flat list in order, so section indices follow the items'
    * relative order; an item of an unregistered class throws IllegalArgumentException. Clearing
    * keeps the class registrations and shared lists, so existing accessors still resolve their
    * class.
    */
   private void reassembleClassMap() {
      List<RouteInfoContentItem> items = getItems();
      classMap.clear();
      for (RouteInfoContentItem item : items) {
         classMap.add(item);
      }
   }

   /**
    * Adapter position of the first comment block header, or -1 when the list has none.
    */
   public int getCommentSectionStart() {
      List<RouteInfoContentItem> items = getItems();
      return ListUtils.indexOf(items, item -> item instanceof RouteInfoCommentBlockHeaderItem);
   }

   /**
    * Exposes the comments presenter only through its comment-sending interface.
    */
   public ICommentSender getCommentSender() {
      return commentsPresenter;
   }

   public interface IListener {
      default void onCommentClick() {}
      default void onAuthorClick(String authorUri) {}
      default void onUsersLikedClick(String routeUri) {}
      default void onTrackedUserAvatarClick(String userUri) {}
      default void onCommentReplyClick(String targetUri, String replierUri, int adapterPosition) {}
   }

   /**
    * Gives a delegate an accessor bound to the section of the classes it passes in.
    */
   private class ContentAccessorFactory implements IAdapterContentAccessorFactory {
      @Override
      public IAdapterContentAccessor<RouteInfoContentItem, BaseViewHolder> create(Set<Class<?>> classes) {
         return new ContentAccessor(classes);
      }
   }

   /**
    * Maps a delegate's section-local positions to adapter positions and back, editing the flat
    * list and the ClassMap together so they stay in step.
    */
   private class ContentAccessor implements IAdapterContentAccessor<RouteInfoContentItem, BaseViewHolder> {
      private final Class<?> clazz;

      ContentAccessor(Set<Class<?>> classes) {
         // Any class of the set identifies the section, because all classes in a set share one
         // list; an empty set throws NoSuchElementException.
         clazz = Objects.requireNonNull(classes.iterator().next());
      }

      @Override
      public RouteInfoContentItem getItem(final int position) {
         return get(position);
      }

      @Override
      public void updateItem(final int position, final RouteInfoContentItem item) {
         updateItemNoNotify(position, item);

         // Looked up after the replacement, so it finds the new item in the new list.
         int adapterPosition = getAdapterPosition(position);
         notifyItemChanged(adapterPosition);
      }

      @Override
      public void updateItemNoNotify(final int position, final RouteInfoContentItem item) {
         // A copy is edited and installed without reassembly. The adapter position must be found
         // before classMap.update, because it locates the old item by equality in the flat list
         // and would throw once the section holds the new one.
         List<RouteInfoContentItem> newList = new ArrayList<>(items);
         newList.set(getAdapterPosition(position), item);
         setItems(newList, false);

         // Uses the new item's class, so the replacement must belong to this section.
         classMap.update(position, item);
      }

      @Override
      public BaseViewHolder getView(final int position) {
         // Needs the adapter to be attached and a holder to be bound at that position; otherwise
         // it throws instead of returning null.
         int adapterPosition = getAdapterPosition(position);
         //noinspection ConstantConditions
         return Objects.requireNonNull((BaseViewHolder) recyclerView
               .findViewHolderForAdapterPosition(adapterPosition));
      }

      @Override
      public int getPosition(final int adapterPosition) {
         RouteInfoContentItem item = getItems().get(adapterPosition);
         // Looks up the section of the item found at that adapter position; throws
         // IllegalArgumentException if its class is unregistered or the item is missing from its
         // section.
         @Nullable List<RouteInfoContentItem> list = classMap.get(item.getClass());
         if (list == null) {
            // throwFromGetPosition always throws; returning its value only satisfies the compiler.
            return throwFromGetPosition(adapterPosition, item);
         }

         int position = list.indexOf(item);
         if (position == -1) {
            throwFromGetPosition(adapterPosition, item);
         }

         return position;
      }

      @Override
      public void addItem(final RouteInfoContentItem item) {
         // Appends after the section's current last item.
         addItem(getList().size(), item);
      }

      @Override
      public void addItem(final int position, final RouteInfoContentItem item) {
         int adapterPosition;
         // An empty section has no neighbour to locate, so its start is the total size of the
         // sections registered before it. For example, with earlier sections holding 1, 1 and 1
         // items, an empty fourth section starts at adapter position 3.
         if (getList().isEmpty()) {
            adapterPosition = classMap.countBefore(clazz);
         } else if (position == 0) {
            // Inserting at the front takes the current first item's slot and pushes that item
            // down.
            adapterPosition = getAdapterPosition(0);
         } else {
            // Otherwise the item goes right after its predecessor in the section.
            adapterPosition = getAdapterPosition(position - 1) + 1;
         }
         classMap.add(position, item);
         // The flat list is changed in place, so the list given to setItems must support add and
         // remove.
         getItems().add(adapterPosition, item);
         notifyItemInserted(adapterPosition);
      }

      @Override
      public void deleteItem(final int position) {
         // Resolved before removal, while the item is still in both structures.
         int adapterPosition = getAdapterPosition(position);
         getItems().remove(adapterPosition);

         classMap.delete(clazz, position);
         notifyItemRemoved(adapterPosition);
      }

      private int throwFromGetPosition(int adapterPosition, RouteInfoContentItem item) {
         throw new IllegalArgumentException("invalid position " + adapterPosition + " for class " + item.getClass().toString());
      }

      @NonNull
      private RouteInfoContentItem get(final int position) {
         return getList().get(position);
      }

      @NonNull
      private List<RouteInfoContentItem> getList() {
         return Objects.requireNonNull(classMap.get(clazz));
      }

      /**
       * Finds the section item by equality in the flat list, so equal items resolve to the first
       * match; throws IllegalArgumentException if the item is absent.
       */
      private int getAdapterPosition(int position) {
         RouteInfoContentItem item = get(position);
         int index = getItems().indexOf(item);
         if (index == -1) {
            throw new IllegalArgumentException();
         }
         return index;
      }
   }

   /**
    * Groups item classes into sections in which every class of one set points to the same list;
    * the LinkedHashMap keeps registration order for countBefore.
    */
   private static final class ClassMap<T> {
      private final Map<Class<?>, List<T>> map = new LinkedHashMap<>();

      /**
       * Number of items in the sections whose class sets were added before the given class's set.
       */
      public int countBefore(Class<?> clazz) {
         List<T> own = map.get(clazz);
         // Classes of one set map to the same list, so map.values() repeats it; the identity set
         // counts each list once. For example, with set {A, B} holding 2 items, {C} holding 3,
         // then own {D}, the values yield L1, L1, L2, D, so the count is 2 + 3 = 5.
         Set<List<T>> seen = Collections.newSetFromMap(new IdentityHashMap<>());
         int count = 0;
         for (List<T> list : map.values()) {
            if (list == own) {
               return count;
            }
            if (seen.add(list)) {
               count += list.size();
            }
         }
         // Reached only when the class is unregistered, giving the total item count.
         return count;
      }

      @SafeVarargs
      public final void addClassSets(Set<Class<?>>... classSets) {
         for (Set<Class<?>> classSet : classSets) {
            addClassSet(classSet);
         }
      }

      public void addClassSet(Set<Class<?>> items) {
         // One list is shared by every class of the set; a class that was already registered is
         // moved to this new list.
         List<T> list = new ArrayList<>();
         for (Class<?> clazz : items) {
            map.put(clazz, list);
         }
      }

      @Nullable
      public List<T> get(Class<?> clazz) {
         List<T> list = map.get(clazz);
         if (list == null) {
            return null;
         } else {
            // Read-only view: callers see later changes but must change the list through ClassMap
            // methods.
            return Collections.unmodifiableList(list);
         }
      }

      public void add(T instance) {
         List<T> list = map.get(instance.getClass());
         if (list == null) {
            throwNotFoundInAnyClassSet(instance.getClass());
         }

         add(list.size(), instance);
      }

      public void add(int position, T instance) {
         List<T> list = map.get(instance.getClass());
         if (list == null) {
            throwNotFoundInAnyClassSet(instance.getClass());
         }

         // position must lie between 0 and the section size, or List.add throws
         // IndexOutOfBoundsException.
         list.add(position, instance);
      }

      public void update(int position, T instance) {
         List<T> list = map.get(instance.getClass());
         if (list == null) {
            throwNotFoundInAnyClassSet(instance.getClass());
         }

         list.set(position, instance);
      }

      public void delete(Class<?> clazz, int position) {
         List<T> list = map.get(clazz);
         if (list == null) {
            throwNotFoundInAnyClassSet(clazz);
         }

         // The int overload of List.remove is used, so this removes by index.
         list.remove(position);
      }

      private void throwNotFoundInAnyClassSet(Class<?> clazz) {
         throw new IllegalArgumentException("class " + clazz.getCanonicalName() + " not found in any class set");
      }

      public void clear() {
         // Empties the shared lists but keeps the class registrations; a shared list is just
         // cleared once per class that maps to it.
         for (List<T> list : map.values()) {
            list.clear();
         }
      }
   }
}
