/*
 * Response holder that uses a wrapped topics response as its item list and carries photo and video
 * fields that BaseBikeModel fills after its requests finish. Until set, the photo and video counts
 * stay 0 and the media fields stay null.
 */
package ir.galvalin.bike.base.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.TopicsResponse;

import java.util.ArrayList;

public class BaseEntityResponse extends BaseListResponse<Topic>
{
  private TopicsResponse topicsResponse;
  private ArrayList<Media> photo;
  private int              photoCount;
  private Media            video;
  private int              videoCount;

  @Override
  public ArrayList<Topic> getItems()
  {
    // Items come from the wrapped response, not the inherited list, so topicsResponse must be
    // non-null whenever items are read.
    return topicsResponse.getItems();
  }

  public BaseEntityResponse(TopicsResponse topicsResponse)
  {
    this.topicsResponse = topicsResponse;
    // The topic count is copied into the inherited count field only here; a later
    // setTopicsResponse does not update it.
    this.count = topicsResponse.getCount();
  }

  public TopicsResponse getTopicsResponse()
  {
    return topicsResponse;
  }

  public ArrayList<Media> getPhoto()
  {
    return photo;
  }

  public int getPhotoCount()
  {
    return photoCount;
  }

  public Media getVideo()
  {
    return video;
  }

  public int getVideoCount()
  {
    return videoCount;
  }

  public void setTopicsResponse(TopicsResponse topicsResponse)
  {
    this.topicsResponse = topicsResponse;
  }

  public void setPhoto(ArrayList<Media> photo)
  {
    this.photo = photo;
  }

  public void setPhotoCount(int photoCount)
  {
    this.photoCount = photoCount;
  }

  public void setVideo(Media video)
  {
    this.video = video;
  }

  public void setVideoCount(int videoCount)
  {
    this.videoCount = videoCount;
  }
}
