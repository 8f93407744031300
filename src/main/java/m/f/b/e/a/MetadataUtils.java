package m.f.b.e.a;

/**
 * The media id and tune helpers under the name FavoriteActivity uses; they are those of
 * app.util.MetadataUtils.
 */
public class MetadataUtils extends app.util.MetadataUtils {
}
