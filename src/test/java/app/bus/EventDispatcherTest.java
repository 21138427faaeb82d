package app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.events.FooterVisibilityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventDispatcherTest {

  public static class FooterHost {
    public List<FooterVisibilityEvent> received = new ArrayList<>();

    @Subscribe
    public void onEvent(FooterVisibilityEvent event) {
      received.add(event);
    }
  }

  @Test
  public void deliversToSubscribersOfTheDefaultBusUntilUnregistered() {
    FooterHost host = new FooterHost();
    // Registering twice through the dispatcher is harmless; EventBus itself would throw.
    EventDispatcher.getInstance().register(host);
    EventDispatcher.getDefault().register(host);

    EventDispatcher.getInstance().post(new FooterVisibilityEvent(true));
    EventBus.getDefault().post(new FooterVisibilityEvent(false));
    assertEquals(2, host.received.size());
    assertTrue(host.received.get(0).isHidden());

    EventDispatcher.getInstance().unregister(host);
    EventDispatcher.getInstance().publish(new FooterVisibilityEvent(true));
    assertEquals(2, host.received.size());
  }
}
