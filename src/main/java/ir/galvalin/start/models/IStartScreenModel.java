/*
 * Start screen model contract fixed to an Object data payload.
 */
package ir.galvalin.start.models;

public interface IStartScreenModel extends IBaseStartScreenModel<Object> {
}
