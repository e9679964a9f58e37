package buzz.eyplugins.eynoah.utils;

public class ItemBuilder {
}
