package ir.galvalin.ui.mvp.view;

import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.IBaseBottomTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * This class will be used to organize stack of main fragments that we show in our bottom navigation.
 * Each tab keeps its own back stack; only the last item in each stack is actually visible.
 *
 * @param <ActivityClass>   the class (or interface) of the activity thats intended to use this manager class
 */
@SuppressWarnings("JavadocBlankLines")
public abstract class BaseBottomTabManager<ActivityClass extends IBaseBottomTabView> {
    /**
     * the activity that actually adds, removes and replaces the main fragments
     */
    private final ActivityClass activity;
    /**
     * Keyed by tab index. activeTabIndex must be a key before any stack operation; otherwise the
     * lookup yields null and the operation throws.
     */
    private final HashMap<Integer,Tab> tabs;
    private Integer activeTabIndex;

    protected BaseBottomTabManager(ActivityClass activity) {
        this.activity = activity;
        tabs = new HashMap<>();
        /*
         * we have no initial tab selected by default.
         */
        activeTabIndex = -1;
    }

    protected ActivityClass getActivity() {
        return activity;
    }

    protected HashMap<Integer,Tab> getTabs() {
        return tabs;
    }

    /*
     * to be called from implementations only
     */
    protected void setActiveTabIndex(Integer activeTabIndex) {
        this.activeTabIndex = activeTabIndex;
    }

    public Integer getActiveTabIndex() {
        return activeTabIndex;
    }

    /**
     * initialize your elements in this method, you can also use this method to initialize the tabs.
     */
    public abstract void initialize();

    /**
     * to be implemented if needed
     */
    protected void reSelectTab(){}

    /**
     * get the ArrayList stored for the active tab
     * @return the back stack of the active tab
     */
    protected ArrayList<IBaseBottomTabItem> getActiveBackStack(){
        // Throws NullPointerException while no tab is registered for the active index, including
        // the initial -1.
        return tabs.get(activeTabIndex).backStack;
    }

    /**
     * @return the visible item: the last one of the active tab's back stack, or null while that
     * stack is empty (a tab not shown yet)
     */
    public IBaseBottomTabItem getActiveBottomItem() {
        ArrayList<IBaseBottomTabItem> backStack = getActiveBackStack();
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    public abstract void goToInitialTab();

    protected void goToTab(Integer tabIndex) {
        activeTabIndex = tabIndex;
    }

    /**
     * The id is unused here and is left for implementations.
     */
    protected void goToTab(Integer tabIndex, final Long id) {
        activeTabIndex = tabIndex;
    }

    /**
     * make sure to check if exists null pointer exception
     *
     * @param newFragment new fragment to be added
     * @param previousFragment fragment to be hidden
     * @see IBaseBottomTabItem
     */
    public void addNewItem(final IBaseBottomTabItem newFragment, final IBaseBottomTabItem previousFragment){
        // The activity shows the fragment first, then it is recorded on the active tab's stack, so
        // the stack's last item matches the visible fragment.
        activity.addMainFragment(newFragment, previousFragment);

        addItemToStack(newFragment);
    }

    /**
     * make sure to check if exists null pointer exception
     *
     * assumes the fragment exists here
     * @param fragmentToRemove fragment to remove
     * @param fragmentToShow the fragment to be set active
     */
    private void removeItem(final IBaseBottomTabItem fragmentToShow, final IBaseBottomTabItem fragmentToRemove) {

        removeItemFromStack(fragmentToRemove);
        activity.removeMainFragment(fragmentToShow, fragmentToRemove);
    }

    /**
     * removes the fragment from the active back stack and from the view
     * @param fragmentToRemove fragment to remove
     */
    private void removeItem(final IBaseBottomTabItem fragmentToRemove){
        removeItemFromStack(fragmentToRemove);
        activity.removeMainFragment(fragmentToRemove);
    }
    /**
     * replaces the shown fragment with an existing one
     * @param fragmentToShow the fragment to show
     * @param fragmentToHide the fragment to hide
     */
    protected void replaceWithExisting(final IBaseBottomTabItem fragmentToShow, final IBaseBottomTabItem fragmentToHide) {

        activity.replaceMainFragment(fragmentToShow, fragmentToHide);
    }

    /**
     * removes a fragment and adds a new one in its place.
     *
     * @param fragmentToShow fragment to display
     * @param fragmentToAdd fragment to be hidden behind the new one, unless it is the removed one
     * @param fragmentToRemove fragment to be removed
     */
    protected void replaceWithNew(final IBaseBottomTabItem fragmentToShow, final IBaseBottomTabItem fragmentToAdd, final IBaseBottomTabItem fragmentToRemove){
        // Removal happens first. If fragmentToAdd wraps the same fragment as the removed item,
        // there is nothing to hide, so null is passed.
        removeItem(fragmentToRemove);
        addNewItem(fragmentToShow
                , fragmentToAdd.getFragment() == fragmentToRemove.getFragment() ? null : fragmentToAdd);

    }



    /**
     * @param fragmentToRemove fragment to remove from back stack
     */
    private void removeItemFromStack(final IBaseBottomTabItem fragmentToRemove) {
        Tab currenTab = getTabs().get(activeTabIndex);
        ArrayList<IBaseBottomTabItem> backStack = currenTab.getBackStack();
        // Removes the first equal element and does nothing if it is absent. The list is changed in
        // place, and put stores the same Tab again.
        backStack.remove(fragmentToRemove);
        currenTab.setBackStack(backStack);
        getTabs().put(getActiveTabIndex(), currenTab);
    }

    /**
     * @param fragmentToAdd fragment to add to back stack
     */
    private void addItemToStack(final IBaseBottomTabItem fragmentToAdd) {
        Tab currenTab = getTabs().get(activeTabIndex);
        ArrayList<IBaseBottomTabItem> backStack = currenTab.getBackStack();
        backStack.add(fragmentToAdd);
        currenTab.setBackStack(backStack);
        getTabs().put(getActiveTabIndex(), currenTab);
    }


    /**
     * called when back is pressed in our views
     */
    public void onBackPressed(){
        goBack(false);
    }

    /**
     *
     * @param force goes back in the stack even where the activity would otherwise be finished
     */
    public void goBack(boolean force){
        ArrayList<IBaseBottomTabItem> backStack = getActiveBackStack();
        // Example: stack [A,B,C] goes back to B. [A,B] goes back to A only with doesBackToInitial
        // (default true) or force; otherwise the activity finishes.
        boolean sizeOverTwo = backStack.size()>2;
        boolean sizeIsTwo = backStack.size() == 2;
        boolean doesBackToInitial = Objects.requireNonNull(getTabs().get(getActiveTabIndex())).doesBackToInitial;

        if(sizeOverTwo || force || (sizeIsTwo && doesBackToInitial)){
            IBaseBottomTabItem fragmentToRemove = backStack.get(backStack.size() - 1);
            // The new top (second to last) is shown while the last is removed, and only then is
            // the stack updated.
            activity.removeMainFragment(backStack.get(backStack.size() - 2) ,fragmentToRemove);
            removeItemFromStack(fragmentToRemove);
        }else{
            activity.finish();
        }
    }

    public void goToInitialFragmentForTab(){
        //because we are not sure doBackTo is set true
        while (getActiveBackStack().size() > 1){
            goBack(true);
        }
    }

    /**
     * removes everything between the first and the last item of the active stack, then the last one
     */
    protected void resetStack(){
        ArrayList<IBaseBottomTabItem> backStack = getActiveBackStack();
        // Walks downward so each removal does not shift items not yet visited. Example: [A,B,C,D]
        // removes C, then B, then shows A and removes D, leaving [A].
        for (int i = backStack.size() - 2; i > 0; i--) {
            removeItem(backStack.get(i));
        }
        removeItem(backStack.get(0) , backStack.get(backStack.size() - 1));
    }


    /**
     * One bottom-navigation tab with its own back stack. doesBackToInitial decides whether back
     * from the second item returns to the first or finishes the activity.
     */
    public static class Tab{
        private final String label;
        private ArrayList<IBaseBottomTabItem> backStack;
        private final IBaseBottomTabItem initialFragment;
        private final boolean doesBackToInitial;

        public Tab(String label,  IBaseBottomTabItem initialFragment) {
            // Back to the initial item is allowed by default.
            this(label, initialFragment, true);
        }

        public Tab(String label,  IBaseBottomTabItem initialFragment,  boolean doesBackToInitial) {
            this.label = label;
            this.backStack = new ArrayList<>();
            this.initialFragment = initialFragment;
            this.doesBackToInitial = doesBackToInitial;
        }

        public String getLabel() {
            return label;
        }


        public void setBackStack(ArrayList<IBaseBottomTabItem> backStack) {
            this.backStack = backStack;
        }

        public ArrayList<IBaseBottomTabItem> getBackStack() {
            return backStack;
        }

        public IBaseBottomTabItem getInitialFragment() {
            return initialFragment;
        }
    }



    public void clearAllStacks(){
        for (Tab tab : tabs.values()) {
            clearStack(tab);
        }
    }

    private void clearStack(Tab tab) {
        ArrayList<IBaseBottomTabItem> backStack = tab.getBackStack();
        // Goes from the end so indices of remaining items stay valid.
        for (int i = backStack.size()-1; i >=0; i--) {
            activity.removeMainFragment(backStack.remove(i));
        }
    }
}
