/*
 * Dialog for choosing road types. getInstance copies checked states from the caller's list, or
 * from one default entry per road type when that list is empty, onto a fixed list of items, and
 * setupView shows them. Save builds a new list that pairs each input road type id with the flag
 * shown at the same position and passes it to the listener; Cancel only closes. The input list and
 * the listener are held only in fields.
 */
package ir.galvalin.dialogs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RoadTypeWithResources;
import ir.galvalin.app.Application;
import ir.galvalin.widgets.RoadTypesView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.IteratorUtils;

public class RoadTypesDialog extends BaseDialogFragment {

    private IEventsListener eventsListener;

    @BindView(R.id.list)
    protected RecyclerView list;

    private RoadTypesDialogAdapter adapter;
    /**
     * One unchecked item for each road type, in the enum's declaration order; getInstance then
     * replaces flags by index.
     */
    private final List<RoadTypesDialogAdapter.RoadTypeItem> roadTypes = makeDefaultItemList();

    private List<RoadTypesView.RoadTypeItemData> roadTypesOriginal;

    @OnClick(R.id.tv_cancel)
    void noClick() {
        RoadTypesDialog.this.dismiss();
    }

    @OnClick(R.id.tv_save)
    void yesClick() {
        onYesClick();
    }

    public RoadTypesDialog() {
    }

    public static RoadTypesDialog getInstance(List<RoadTypesView.RoadTypeItemData> roadTypes, IEventsListener eventsListener) {
        RoadTypesDialog instance = new RoadTypesDialog();
        // An empty input is replaced by one entry for each road type, made with RoadTypeItemData's
        // one-argument constructor, which then decides each state.
        if (roadTypes.size() > 0) {
            instance.roadTypesOriginal = roadTypes;
        } else {
            roadTypes = makeDefaultInputList();
            instance.roadTypesOriginal = roadTypes;
        }
        // Input and items are matched by index: with three inputs, only the first three items take
        // their flags from the inputs' getState, and the rest stay unchecked.
        for (int i = 0; i < roadTypes.size(); ++i) {
            instance.roadTypes.set(i, instance.roadTypes.get(i)
                    .withChecked(roadTypes.get(i).getState()));
        }
        instance.eventsListener = eventsListener;
        return instance;
    }

    private static List<RoadTypesView.RoadTypeItemData> makeDefaultInputList() {
        return IteratorUtils.toList(IteratorUtils.transformedIterator(IteratorUtils.arrayIterator(RoadTypeWithResources.values()), RoadTypesView.RoadTypeItemData::new), RoadTypeWithResources.values().length);
    }

    private static List<RoadTypesDialogAdapter.RoadTypeItem> makeDefaultItemList() {
        return IteratorUtils.toList(IteratorUtils.transformedIterator(IteratorUtils.arrayIterator(RoadTypeWithResources.values()), (roadTypeWithResources) -> RoadTypesDialogAdapter.RoadTypeItem
                .builder()
                .setRoadTypeWithResources(roadTypeWithResources)
                .setIsChecked(false)
                .build()), RoadTypeWithResources.values().length);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_road_types;
    }

    @Override
    public void setupView() {
        // The input and the listener are set only by getInstance and can't be kept, so a dialog
        // rebuilt by the system (e.g. after a rotation) has neither and closes.
        if (roadTypesOriginal == null) {
            dismiss();
            return;
        }
        // The adapter is given this dialog's item list; onYesClick later reads the flags back
        // through adapter.getItems().
        adapter = new RoadTypesDialogAdapter(roadTypes);
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        list.setAdapter(adapter);
    }

    protected void onYesClick() {
        final List<RoadTypesView.RoadTypeItemData> outputRoadTypes = new ArrayList<>();
        // Ids come from roadTypesOriginal and flags from the adapter at the same index, so the
        // output keeps the input's order. For example, input [A unchecked, B checked] with the
        // adapter reporting A checked gives [A checked, B checked].
        for (int i = 0; i < roadTypes.size(); ++i) {
            outputRoadTypes.add(new RoadTypesView.RoadTypeItemData(RoadTypeWithResources.getById(roadTypesOriginal.get(i).getRoadTypeId()).get(),
                    adapter.getItems().get(i).isChecked()));
        }
        if (eventsListener != null) {
            eventsListener.onYesClick(outputRoadTypes);
        }
        RoadTypesDialog.this.dismiss();
    }

    public interface IEventsListener {
        void onYesClick(List<RoadTypesView.RoadTypeItemData> roadTypes);
    }
}
