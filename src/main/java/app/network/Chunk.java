package app.network;

/** One pooled chunk, held by a ChunkPool slot. */
public final class Chunk {
}
