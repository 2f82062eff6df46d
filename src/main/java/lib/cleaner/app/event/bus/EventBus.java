/*
 * A single bus, created lazily and shared. post queues delivery on the main looper, so subscribers
 * receive each event later and in posting order, even when it is posted from the main thread.
 */
package lib.cleaner.app.event.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers posted events to every subscriber on the main thread.
 */
public class EventBus {
  public static EventBus instance;

  public List<EventSubscriber> subscribers = new ArrayList<>();

  public static EventBus getInstance() {
    if (instance == null) {
      instance = new EventBus();
    }
    return instance;
  }

  public void post(Object event) {
    // Each post makes a new Handler, and all of them use the main looper.
    new Handler(Looper.getMainLooper()).post(() -> {
      // A copy, so a subscriber may unsubscribe while the event is delivered.
      for (EventSubscriber subscriber : new ArrayList<>(subscribers)) {
        subscriber.onEvent(event);
      }
    });
  }
}
