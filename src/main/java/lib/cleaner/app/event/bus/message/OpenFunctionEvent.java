/*
 * Carries one function in a public field, set at construction, for whichever subscriber handles
 * the posted event.
 */
package lib.cleaner.app.event.bus.message;

import lib.cleaner.app.util.FeatureConfig.OpenFunction;

/** Asks MainActivity to open a function. */
public class OpenFunctionEvent {
  public OpenFunction function;

  public OpenFunctionEvent(OpenFunction function) {
    this.function = function;
  }
}
