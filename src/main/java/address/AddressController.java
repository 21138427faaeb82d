package address;

/**
 * Address handling of the map screen (held, not yet used by it).
 */
public class AddressController {
}
