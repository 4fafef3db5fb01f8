/*
 * Empty implementation of the main-screen model, with no state or methods.
 */
package ir.galvalin.main.models;

public class MainModel implements IMainModel {

}
