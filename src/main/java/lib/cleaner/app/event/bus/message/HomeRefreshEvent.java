package lib.cleaner.app.event.bus.message;

/** Posted after a clean, so home reloads its figures. */
public class HomeRefreshEvent {
}
