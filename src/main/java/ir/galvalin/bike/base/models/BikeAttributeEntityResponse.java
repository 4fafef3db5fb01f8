/*
 * Adds popular topics, themes with counts, models with their count and bikes on sale to the base
 * entity response. BikeAttributeEntityModel fills these through the setters after its requests
 * finish.
 */
package ir.galvalin.bike.base.models;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.bike.models.ThemeWithTopicCount;

import java.util.ArrayList;

public class BikeAttributeEntityResponse extends BaseEntityResponse
{
  private ArrayList<Topic> popularTopics;
  private ArrayList<ThemeWithTopicCount> themes;
  private ArrayList<Model> models;
  private ArrayList<Bike> saleBikes;
  private int modelsCount;

  public BikeAttributeEntityResponse(TopicsResponse topicsResponse)
  {
    super(topicsResponse);
  }

  public ArrayList<Topic> getPopularTopics()
  {
    return popularTopics;
  }

  public void setPopularTopics(ArrayList<Topic> popularTopics)
  {
    this.popularTopics = popularTopics;
  }

  public ArrayList<ThemeWithTopicCount> getThemes()
  {
    return themes;
  }

  public void setThemes(ArrayList<ThemeWithTopicCount> themes)
  {
    this.themes = themes;
  }

  public void setModelsCount(int modelsCount)
  {
    this.modelsCount = modelsCount;
  }

  public void setModels(ArrayList<Model> models)
  {
    this.models = models;
  }

  public int getModelsCount()
  {
    return modelsCount;
  }

  public ArrayList<Model> getModels()
  {
    // A null field yields a new empty ArrayList on each call, so anything added to that returned
    // list is not stored.
    return models == null ? new ArrayList<>() : models;
  }

  public void setSaleBikes(ArrayList<Bike> saleBikes)
  {
    this.saleBikes = saleBikes;
  }

  public ArrayList<Bike> getSaleBikes()
  {
    // Same empty-list fallback as getModels; popularTopics and themes have none and can return
    // null.
    return saleBikes == null ? new ArrayList<>() : saleBikes;
  }
}
