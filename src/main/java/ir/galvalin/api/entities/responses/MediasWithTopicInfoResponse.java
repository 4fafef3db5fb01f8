/*
 * Generic list response whose element type is any MediaWithTopicInfo subtype.
 * setMediasWithTopicInfo fills the items list that getItems returns.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.MediaWithTopicInfo;

import java.util.List;

public class MediasWithTopicInfoResponse<ItemClass extends MediaWithTopicInfo> extends BaseListResponse<ItemClass> {

    private List<ItemClass> items;

    @Override
    public List<ItemClass> getItems() {
        return items;
    }

    public void setMediasWithTopicInfo(List<ItemClass> mediasWithTopicInfo) {
        this.items = mediasWithTopicInfo;
    }
}
