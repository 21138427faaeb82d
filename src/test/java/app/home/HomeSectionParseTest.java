/*
 * Unit tests of AppUtils.parseHomeCards, which adds sections parsed from a JSON response to a list
 * the caller owns and returns whether it parsed any. The first test reads back one section with
 * its items and tags. The second feeds responses with no sections and checks that nothing is
 * added.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.resources.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home parser (AppUtils.parseHomeCards) and the types the feed's holders read from its sections. */
@RunWith(RobolectricTestRunner.class)
public class HomeSectionParseTest {

  @Test
  public void sectionItemsAreProductsAndTagsAreLinks() throws Exception {
    ArrayList<Object> sections = new ArrayList<>();
    JSONObject response = new JSONObject("{\"results\":[{\"ctid\":29,\"title\":\"S\","
        + "\"items\":[{\"lbl\":\"Steel Pipes\",\"link\":\"https://www.service.example/Riverton/Steel-Pipes_fil/_1\"}],"
        + "\"tags\":[{\"lbl\":\"Steel Pipes\",\"id\":\"101\",\"api\":\"https://win.service.example/x.php?case=spcall\"}]}]}");

    assertTrue(AppUtils.parseHomeCards(response, sections, "1"));

    HomeSection section = (HomeSection) sections.get(0);
    // Items and tags of one section come back as different types: an item is a ProductItem whose
    // label is lbl, and a tag is a LinkItem that keeps its id and api.
    ProductItem item = (ProductItem) section.getItems().get(0);
    LinkItem tag = (LinkItem) section.getTags().get(0);
    assertEquals("Steel Pipes", item.getLabel());
    assertEquals("101", tag.getId());
    assertEquals("https://win.service.example/x.php?case=spcall", tag.getApi());
  }

  @Test
  public void aResponseWithoutSectionsAddsNothing() throws Exception {
    ArrayList<Object> sections = new ArrayList<>();

    // Both calls share one list: neither an error object nor an empty results array adds a
    // section, and each returns false.
    assertFalse(AppUtils.parseHomeCards(new JSONObject("{\"error\":{\"code\":1}}"), sections, "1"));
    assertFalse(AppUtils.parseHomeCards(new JSONObject("{\"results\":[]}"), sections, "1"));
    assertEquals(0, sections.size());
  }
}
