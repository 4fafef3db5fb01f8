/*
 * Ties the numeric ids 1 to 7 each to three drawables and one name string resource; getById turns
 * an id back into its constant.
 */
package ir.galvalin.api.entities.routes;

import ir.galvalin.R;
import ir.galvalin.module.optional.Optional;

public enum RoadTypeWithResources {
  /**
   * The first argument is the id getById matches on; the three drawables follow in plain, grey,
   * black order, matching the constructor.
   */
  FOREST(1,
      R.drawable.ic_forest,
      R.drawable.ic_forest_grey,
      R.drawable.ic_forest_black,
      R.string.road_type_forest),
  HILLS(2,
      R.drawable.ic_hills,
      R.drawable.ic_hills_grey,
      R.drawable.ic_hills_black,
      R.string.road_type_hilly),
  COAST(3,
      R.drawable.ic_coast,
      R.drawable.ic_coast_grey,
      R.drawable.ic_coast_black,
      R.string.road_type_coastal),
  CITY(4,
      R.drawable.ic_city,
      R.drawable.ic_city_grey,
      R.drawable.ic_city_black,
      R.string.road_type_city),
  SPEED(5,
      R.drawable.ic_speed,
      R.drawable.ic_speed_grey,
      R.drawable.ic_speed_black,
      R.string.road_type_speed),
  TWISTY(6,
      R.drawable.ic_twisty,
      R.drawable.ic_twisty_grey,
      R.drawable.ic_twisty_black,
      R.string.road_type_twisty),
  OFFROAD(7,
      R.drawable.ic_offroad,
      R.drawable.ic_offroad_grey,
      R.drawable.ic_offroad_black,
      R.string.road_type_offroad);

  /**
   * The ids are distinct across all seven constants, so the first match in getById is the only
   * one.
   */
  private final int roadTypeId;
  private final int iconId;
  private final int grayIconId;
  private final int blackIconId;
  private final int nameStringId;

  RoadTypeWithResources(
      final int roadTypeId,
      final int iconId,
      final int grayIconId,
      final int blackIconId,
      final int nameStringId) {
    this.roadTypeId = roadTypeId;
    this.iconId = iconId;
    this.grayIconId = grayIconId;
    this.blackIconId = blackIconId;

    this.nameStringId = nameStringId;
  }

  public int getRoadTypeId() {
    return roadTypeId;
  }

  public int getIconId() {
    return iconId;
  }

  public int getGrayIconId() {
    return grayIconId;
  }

  public int getBlackIconId() {
    return blackIconId;
  }

  public int getNameStringId() {
    return nameStringId;
  }

  /**
   * Scans values() in declaration order and compares the long argument with the int id after
   * widening. getById(3) gives COAST, while 0, 8 or any negative id gives an empty Optional.
   */
  public static Optional<RoadTypeWithResources> getById(final long roadTypeId) {
    for (final RoadTypeWithResources roadTypeWithResources : values()) {
      if (roadTypeWithResources.roadTypeId == roadTypeId) {
        return Optional.of(roadTypeWithResources);
      }
    }
    return Optional.empty();
  }

}
