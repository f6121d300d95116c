package listeners;

/**
 * The listener a PublicVideosAdapter is built with; its row listeners cast it to VideoClickListener.
 */
public interface VideoActionListener {
}
