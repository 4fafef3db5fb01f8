/*
 * Model for map point editing that holds no state or behavior.
 */
package ir.galvalin.routes.routenew.mappointedit.models;

public class PointEditMapModel implements IPointEditMapModel {
}
