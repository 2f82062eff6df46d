/*
 * A receiver of posted events; onEvent takes the posted object, whatever its type.
 */
package lib.cleaner.app.event.bus;

public interface EventSubscriber {
  void onEvent(Object event);
}
