/*
 * Draws and runs a sliding picture puzzle on a square grid of tiles cut from a photo scaled to
 * cover the view. The board is the tiles array, where each slot index is a place on screen and
 * each Tile's position is its home place. A null entry marks the single blank slot, which
 * emptyIndex tracks. startGame either shuffles a solved board by random legal blank moves or
 * adopts a given array, and restoreGame and restoreTiles reload copies of saved boards. Touch
 * input flows through beginDrag, dragTiles and releaseDrag, which slides a whole run of tiles
 * toward the blank via moveTilesTo; saved boards are kept per slot in a map.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.model.GameState;
import com.fendario.game.puzzle.picture1.util.AppUtils;
import com.fendario.game.puzzle.picture1.util.Preferences;

import java.util.HashMap;
import java.util.Random;

public class TileView extends View {
	@SuppressWarnings("unused")
	private static final String TAG = TileView.class.getName();
	Paint paint;
	int tileCount;
	/**
	 * Slot index of the blank; the tiles array holds null there until fillEmptyTile fills it.
	 */
	int emptyIndex;
	int gridSize;
	/**
	 * Number of non-blank tiles not in their home slot, not a count of user moves. moveTilesTo and
	 * countMisplacedTiles keep it that way, so zero means the board is solved.
	 */
	int moveCount;
	boolean showNumbers;
	private int photoResId;
	Bitmap photo;
	Tile[] tiles;
	boolean showGridLines;
	boolean showImage;
	Handler handler = new TileLayoutHandler(this);
	/**
	 * Slot of the tile under the drag start, or -1 when no drag is active. moveEmptyTile ignores
	 * requests while this is 0 or more.
	 */
	int selectedIndex;
	Chronometer timer;
	private Context context;
	/**
	 * Where a new board's blank goes: 0 puts it in the first slot, 1 in the last slot, and any
	 * other value in a random slot.
	 */
	int startPosition;
	Tile[] loadedTiles;
	private boolean revealed;
	int textColor;
	int textSize;
	int borderColor;
	/**
	 * Maps a slot id to a GameState. The map is created on the first put and dropped entirely by
	 * clearSavedGames.
	 */
	private HashMap savedGames;
	int savedMoveCount;
	int savedEmptyIndex;
	/**
	 * Copy of the freshly shuffled board, with savedMoveCount and savedEmptyIndex kept alongside,
	 * so that restoreTiles can replay the same start.
	 */
	Tile[] initialState;
	/**
	 * Last touch point seen, plus the accumulated and clamped pixel offset of the dragged run.
	 */
	float touchX;
	float touchY;
	float dragOffsetX;
	float dragOffsetY;

	public TileView(Context context) {
		super(context);
		initPaint();
	}

	public TileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaint();
	}

	/**
	 * Decodes the given drawable resource, subsampled to roughly the requested
	 * size, and scales it so that it covers width x height while keeping its
	 * aspect ratio.
	 * 
	 * @param context
	 * @param resource
	 * @return the scaled bitmap
	 */
	public static Bitmap loadScaledBitmap(Context context, int resource, int width, int height) {
		Resources res = context.getResources();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image bounds into options, so outWidth and outHeight are
		// known before any pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resource, options);
		options.inJustDecodeBounds = false;
		// Subsampling uses the larger integer ratio; for example, a 1000x800 image requested at
		// 600x300 gives max(1, 2) = 2.
		options.inSampleSize = Math.max(options.outWidth / width, options.outHeight
				/ height);
		// The aspect math below uses the full-size bounds, not the subsampled ones. Only their
		// ratio matters, since createScaledBitmap sets the final size.
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;

		// Grows the target so it covers width x height at the image's aspect ratio. Portrait
		// 800x1200 into 400x400: scaledHeight = ceil(400/800*1200) = 600, so the result is
		// 400x600. Landscape 1000x800 into 600x300: scaledWidth = ceil(1000*300/800) = 375 < 600,
		// so height becomes ceil(600/375*300) = 480 and the result is 600x480.
		if (imageWidth < imageHeight) {
			int scaledHeight = (int) Math.ceil((float) width / imageWidth
					* imageHeight);
			if (scaledHeight < height) {
				width = (int) Math.ceil((float) height / scaledHeight
						* width);
			} else {
				height = scaledHeight;
			}
		} else {
			int scaledWidth = (int) Math.ceil(imageWidth
					* ((float) height / imageHeight));
			if (scaledWidth < width) {
				height = (int) Math.ceil((float) width / scaledWidth
						* height);
			} else {
				width = scaledWidth;
			}
		}
		// The second decode applies inSampleSize, and the result is scaled without bilinear
		// filtering.
		return Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(res, resource, options), width,
				height, false);
	}

	/**
	 * Converts raw screen coordinates to a slot index by subtracting the view's on-screen origin,
	 * then clamps to the grid so a touch past an edge picks the edge tile. Example: gridSize 3,
	 * view at screen x 100 with width 300; x 350 gives column (350 - 100) / 100 = 2.
	 */
	private int tileAt(float x, float y) {
		int colIndex = 0;
		int rowIndex = 0;
		float tileWidth = getTileWidth();
		float tileHeight = getTileHeight();
		int[] viewPosition = new int[2];
		getLocationOnScreen(viewPosition);
		colIndex = (int) ((x - viewPosition[0]) / tileWidth);
		rowIndex = (int) ((y - viewPosition[1]) / tileHeight);
		if (colIndex >= gridSize) {
			colIndex = gridSize - 1;
		} else if (colIndex < 0) {
			colIndex = 0;
		}
		if (rowIndex >= gridSize) {
			rowIndex = gridSize - 1;
		} else if (rowIndex < 0) {
			rowIndex = 0;
		}
		return colIndex + rowIndex * gridSize;
	}

	/**
	 * Returns whether the specified index is adjacent to the blank spot. That
	 * is, whether it shares a row or column.
	 * 
	 * @param index
	 *            the tile index, zero-based
	 * @return true if the index is adjacent to the blank tile
	 */
	private boolean isAdjacentToEmpty(int index) {
		// If within the same row or column.
		if ((index / gridSize == emptyIndex / gridSize)
				|| (index % gridSize == emptyIndex % gridSize)) {
			// The blank shares its own row and column, so it is excluded here, and beginDrag then
			// treats a touch on the blank as no selection.
			if (index != emptyIndex) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Slides every tile between the blank and index one step toward the blank, walking the blank
	 * to index by single swaps. Each swap moves one tile by one slot, so moveCount drops when that
	 * tile lands on its home slot and rises when it leaves it. Example: gridSize 3, emptyIndex 3,
	 * index 5 swaps 3/4 and then 4/5, the old tiles at 4 and 5 shift left, and emptyIndex ends at
	 * 5. An index in neither the blank's row nor its column changes nothing.
	 */
	private void moveTilesTo(int index) {
		// If within the same row.
		if (index / gridSize == emptyIndex / gridSize) {

			// If tile is to the right of the blank spot.
			if (emptyIndex < index) {
				while (emptyIndex < index) {
					tiles = (Tile[]) AppUtils.swapElements(tiles, emptyIndex,
							emptyIndex + 1);
					if (tiles[emptyIndex].position == emptyIndex) {
						moveCount--;
					} else if (tiles[emptyIndex].position == emptyIndex + 1) {
						moveCount++;
					}
					emptyIndex++;
				}
			}

			// Tile is to the left of the blank spot.
			else {
				while (emptyIndex > index) {
					tiles = (Tile[]) AppUtils.swapElements(tiles, emptyIndex,
							emptyIndex - 1);
					if (tiles[emptyIndex].position == emptyIndex) {
						moveCount--;
					} else if (tiles[emptyIndex].position == emptyIndex - 1) {
						moveCount++;
					}
					emptyIndex--;
				}
			}

			invalidateRow();
		}

		// If within the same column.
		else if (index % gridSize == emptyIndex % gridSize) {

			// If tile is below of the blank spot.
			if (emptyIndex < index) {
				while (emptyIndex < index) {
					tiles = (Tile[]) AppUtils.swapElements(tiles, emptyIndex,
							emptyIndex + gridSize);
					if (tiles[emptyIndex].position == emptyIndex) {
						moveCount--;
					} else if (tiles[emptyIndex].position == emptyIndex
							+ gridSize) {
						moveCount++;
					}
					emptyIndex += gridSize;
				}
			}

			// Tile is above of the blank spot.
			else {
				while (emptyIndex > index) {
					tiles = (Tile[]) AppUtils.swapElements(tiles, emptyIndex,
							emptyIndex - gridSize);
					if (tiles[emptyIndex].position == emptyIndex) {
						moveCount--;
					} else if (tiles[emptyIndex].position == emptyIndex
							- gridSize) {
						moveCount++;
					}
					emptyIndex -= gridSize;
				}
			}

			invalidateColumn();
		}
	}

	private void initPaint() {
		setFocusable(true);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF,
				Typeface.BOLD));
	}

	/**
	 * Adds to moveCount rather than resetting it, so startGame zeroes the count first; the null
	 * blank is skipped.
	 */
	private void countMisplacedTiles() {
		for (int tileIndex = 0; tileIndex < tileCount; tileIndex++) {
			if (tiles[tileIndex] != null) {
				if (tiles[tileIndex].position != tileIndex) {
					moveCount++;
				}
			}
		}
	}

	/**
	 * getWidth() / gridSize is integer division before widening, so leftover pixels are dropped;
	 * for example, width 301 with gridSize 3 gives 100.0.
	 */
	private float getTileWidth() {
		return getWidth() / gridSize;
	}

	private float getTileHeight() {
		return getHeight() / gridSize;
	}

	// Invalidates the whole row that holds the blank spot.
	private void invalidateRow() {
		// Relies on the current emptyIndex, so callers invoke it after the blank has moved. The
		// repaint area extends 5 pixels past the row on each side.
		int tileHeight = (int) getTileHeight();
		int top = emptyIndex / gridSize * tileHeight;
		invalidate(0, top - 5, getRight(), top + tileHeight + 5);
	}

	// Invalidates the whole column that holds the blank spot.
	private void invalidateColumn() {
		int tileWidth = (int) getTileWidth();
		int left = emptyIndex % gridSize * tileWidth;
		invalidate(left - 5, 0, tileWidth + left + 5, getBottom());
	}

	/**
	 * When moveCount is 0, the blank slot is the only home left without its tile, so placing a
	 * tile there completes the picture. ORing with 0xff000000 makes the random colour fully
	 * opaque.
	 */
	private void fillEmptyTile() {
		revealed = true;
		Random random = new Random();
		int color = 0xff000000 | random.nextInt();
		tiles[emptyIndex] = new Tile(emptyIndex, color);
		invalidate();
	}

	/**
	 * Returns null when no slot has ever been stored; otherwise returns a new GameState built from
	 * that slot's values. The slot is then removed, so each save can be taken only once.
	 */
	public GameState takeSavedGame(int slotId) {
		GameState saveGame = null;
		if (savedGames != null) {
			saveGame = new GameState();
			saveGame.setEmptyIndex(((GameState) savedGames.get(slotId)).getEmptyIndex());
			saveGame.setMoveCount(((GameState) savedGames.get(slotId)).getMoveCount());
			saveGame.setTiles(((GameState) savedGames.get(slotId)).getTiles());
			savedGames.remove(slotId);
		}
		return saveGame;
	}

	/**
	 * Reads hint visibility and colours from preferences and resources. The timer is used
	 * directly, so startGame or a restore must have set it first.
	 */
	public void applySettings() {
		showNumbers = Preferences.isShowHintEnabled(context);
		textColor = context.getResources().getColor(R.color.white);
		borderColor = context.getResources().getColor(R.color.border_color);
		textSize = (int) context.getResources().getDimension(
				R.dimen.hint_text_size);
		showGridLines = true;
		showImage = true;
		timer.setTextColor(textColor);
		timer.setVisibility(VISIBLE);
		requestLayout();
		invalidate();
	}

	/**
	 * Records the start of a touch. A touch outside the blank's row and column, or on the blank
	 * itself, leaves selectedIndex at -1, so dragTiles does nothing. The offsets are reset so an
	 * earlier drag does not carry over.
	 */
	public void beginDrag(float x, float y) {
		int index = tileAt(x, y);
		if (!isAdjacentToEmpty(index)) {
			index = -1;
		}

		selectedIndex = index;
		touchX = x;
		touchY = y;
		dragOffsetX = 0;
		dragOffsetY = 0;
	}

	/**
	 * The map is created on first use; a second put to the same slot replaces the earlier
	 * GameState.
	 */
	public void putSavedGame(int slotId, GameState saveGame) {
		if (savedGames == null) {
			savedGames = new HashMap();
		}
		savedGames.put(slotId, saveGame);
	}

	/**
	 * Copies each saved Tile into a new object, so later moves do not alter the GameState.
	 * gridSize and tileCount keep their values from the last startGame, so the saved board must be
	 * the same size.
	 */
	public void restoreGame(GameState saveGame, int position, Chronometer timer) {
		this.moveCount = saveGame.getMoveCount();
		this.emptyIndex = saveGame.getEmptyIndex();
		this.timer = timer;
		selectedIndex = -1;
		revealed = false;
		startPosition = position;
		Tile[] clone = saveGame.getTiles();
		tiles = new Tile[clone.length];
		for (int i = 0; i < clone.length; i++) {
			Tile tile = clone[i];
			if (tile == null) {
				tiles[i] = null;
			} else {
				tiles[i] = new Tile(tile.position, tile.color);
			}
		}
		requestLayout();
		invalidate();
	}

	/**
	 * Same as restoreGame, but takes moveCount and emptyIndex from savedMoveCount and
	 * savedEmptyIndex, which startGame sets for initialState; it therefore pairs with
	 * getInitialState.
	 */
	public void restoreTiles(Tile[] clone, int position, Chronometer timer) {
		this.moveCount = savedMoveCount;
		this.emptyIndex = savedEmptyIndex;
		this.timer = timer;
		selectedIndex = -1;
		revealed = false;
		startPosition = position;
		tiles = new Tile[clone.length];
		for (int i = 0; i < clone.length; i++) {
			Tile tile = clone[i];
			if (tile == null) {
				tiles[i] = null;
			} else {
				tiles[i] = new Tile(tile.position, tile.color);
			}
		}
		requestLayout();
		invalidate();
	}

	public void refreshView() {
		showNumbers = Preferences.isShowHintEnabled(context);
		requestLayout();
		invalidate();
	}

	public void startGame(Tile[] tiles, int position, Chronometer timer) {
		this.moveCount = 0;
		this.timer = timer;
		// Must be -1 before the shuffle below, because moveEmptyTile ignores all moves while a
		// tile is selected.
		selectedIndex = -1;
		revealed = false;
		startPosition = position;
		this.loadedTiles = tiles;
		
		// Retry shortly if the view has not been laid out yet.
		if (getWidth() == 0 || getHeight() == 0) {
			handler.sendEmptyMessageDelayed(1, 5);
		} else {
			if (tiles == null) {
				// loadScaledBitmap divides by the view size, so this runs only once width and
				// height are nonzero.
				this.photo = loadScaledBitmap(this.getContext(), photoResId,
						getWidth(), getHeight());
				gridSize = Preferences.getDifficultyLevel(context);
				this.tileCount = gridSize * gridSize;
				// Create the tiles.
				Random rand = new Random();
				this.tiles = new Tile[tileCount];
				int color;
				for (int i = 0; i < tileCount; i++) {
					color = 0xff000000 | rand.nextInt();
					this.tiles[i] = new Tile(i, color);
				}
				if (this.startPosition == 0) {
					this.emptyIndex = 0;
				} else if (this.startPosition == 1) {
					this.emptyIndex = this.tileCount - 1;
				} else {
					this.emptyIndex = rand.nextInt(this.tileCount);
				}
				// Removing the tile whose home is emptyIndex leaves a solved board with one blank,
				// so moveCount is still 0 before shuffling.
				this.tiles[this.emptyIndex] = null;
				// Shuffle by moving the blank spot in random directions.
				for (int i = 0; i < this.gridSize * 100; i++) {
					// Only legal blank moves are made from a solved board, so every result is
					// solvable. Off-grid directions return false and are skipped, which means at
					// most gridSize * 100 moves happen, for example 300 on a 3x3 grid.
					moveEmptyTile(rand.nextInt(4));
				}
				// Deep copy, so the shuffled start survives later moves; it is also stored as slot
				// 0 after any older slots are cleared.
				this.initialState = new Tile[this.tiles.length];
				for (int i = 0; i < this.tiles.length; i++) {
					Tile tile = this.tiles[i];
					if (tile == null) {
						this.initialState[i] = null;
					} else {
						this.initialState[i] = new Tile(tile.position,
								tile.color);
					}
				}
				this.savedMoveCount = this.moveCount;
				this.savedEmptyIndex = this.emptyIndex;
				clearSavedGames();
				GameState saveGame = new GameState();
				saveGame.setEmptyIndex(emptyIndex);
				saveGame.setMoveCount(moveCount);
				saveGame.setTiles(this.initialState);
				putSavedGame(0, saveGame);
			} else {
				// A supplied board is used as given, not copied, and its length sets the grid; for
				// example, 16 tiles give gridSize 4.
				this.tiles = tiles;
				tileCount = tiles.length;
				gridSize = (int) Math.sqrt(tileCount);
				// Count disordered tiles so that we can evaluate on solving.
				countMisplacedTiles();
				for (int i = 0; i < tileCount; i++) {
					if (tiles[i] == null) {
						this.emptyIndex = i;
						break;
					}
				}
			}
			// A board that is already solved, including a shuffle that happened to return to the
			// start, is revealed at once.
			if (moveCount == 0) {
				fillEmptyTile();
			}
		}
	}

	/**
	 * Commits the slide only when a run is selected and has been dragged more than half a tile on
	 * either axis. For example, with tileWidth 100 an offset of -60 moves the tiles but -40 does
	 * not, and the line is instead repainted at rest. Returns true only when tiles moved.
	 */
	public boolean releaseDrag(float x, float y) {
		boolean released = false;

		if (selectedIndex == -1
				|| (Math.abs(dragOffsetX) <= getTileWidth() / 2 && Math
						.abs(dragOffsetY) <= getTileHeight() / 2)) {

			if ((selectedIndex % gridSize == emptyIndex % gridSize)) {
				invalidateColumn();
			} else if ((selectedIndex / gridSize == emptyIndex / gridSize)) {
				invalidateRow();
			}

			selectedIndex = -1;
			released = false;
		} else {
			moveTilesTo(selectedIndex);
			selectedIndex = -1;
			released = true;
		}
		return released;
	}

	/**
	 * Direction 0 to 3 moves the blank one slot down, up, right or left, and the method returns
	 * whether it moved. Any other value, and any move off the grid, returns false.
	 */
	public boolean moveEmptyTile(int direction) {
		boolean moved = false;
		// Ignore move requests while dragging.
		if (selectedIndex < 0) {
			switch (direction) {
			case 0: {
				// Move the blank spot down.
				int index = emptyIndex + gridSize;
				if (index < tileCount) {
					moveTilesTo(index);
					moved = true;
				}
			}
				break;

			case 1: {
				// Move the blank spot up.
				int index = emptyIndex - gridSize;
				if (index >= 0) {
					moveTilesTo(index);
					moved = true;
				}
			}
				break;
			case 2: {
				// Move the blank spot right.
				int index = emptyIndex + 1;
				// Rejects wrapping to the next row: on gridSize 3, emptyIndex 2 gives index 3, and
				// 3 % 3 == 0.
				if (index % gridSize != 0) {
					moveTilesTo(index);
					moved = true;
				}
			}
				break;
			case 3: {
				// Move the blank spot left.
				int index = emptyIndex - 1;
				if (emptyIndex % gridSize != 0) {
					moveTilesTo(index);
					moved = true;
				}
			}
				break;
			default:
				break;
			}
		}
		return moved;
	}

	public void clearSavedGames() {
		if (savedGames != null) {
			savedGames.clear();
			savedGames = null;
		}
	}

	/**
	 * Adds the finger movement since the last event along the run's axis, clamped to at most one
	 * tile toward the blank. When the selected tile is below or to the right of the blank, the run
	 * moves in the negative direction, so the range is -tile..0; otherwise it is 0..tile. Example:
	 * tileHeight 100 with upward moves of 30 and then 90 gives -30, then -120 clamped to -100.
	 */
	public void dragTiles(float x, float y) {
		if (selectedIndex < 0) {
			return;
		}

		int tileWidth = (int) getTileWidth();
		int tileHeight = (int) getTileHeight();
		if ((selectedIndex % gridSize == emptyIndex % gridSize)) {
			if (selectedIndex > emptyIndex) {
				dragOffsetY += y - touchY;
				if (dragOffsetY > 0) {
					dragOffsetY = 0;
				} else if (Math.abs(dragOffsetY) > tileHeight) {
					dragOffsetY = -tileHeight;
				}
				touchY = y;
			} else {
				dragOffsetY += y - touchY;
				if (dragOffsetY < 0) {
					dragOffsetY = 0;
				} else if (dragOffsetY > tileHeight) {
					dragOffsetY = tileHeight;
				}
				touchY = y;
			}
			invalidateColumn();
		} else if ((selectedIndex / gridSize == emptyIndex / gridSize)) {
			if (selectedIndex > emptyIndex) {
				dragOffsetX += x - touchX;
				if (dragOffsetX > 0) {
					dragOffsetX = 0;
				} else if (Math.abs(dragOffsetX) > tileWidth) {
					dragOffsetX = -tileWidth;
				}
				touchX = x;
			} else {
				dragOffsetX += x - touchX;
				if (dragOffsetX < 0) {
					dragOffsetX = 0;
				} else if (dragOffsetX > tileWidth) {
					dragOffsetX = tileWidth;
				}
				touchX = x;
			}
			invalidateRow();
		}
	}

	/**
	 * Saves the current game tiles to the specified slot.
	 * 
	 * @param slotId
	 *            the slot ID, an integral value
	 */
	public void saveGame(int slotId) {
		GameState saveGame = new GameState();
		saveGame.setEmptyIndex(emptyIndex);
		saveGame.setMoveCount(moveCount);
		// Deep copy, so the stored board is not changed by later moves.
		Tile[] clone = new Tile[this.tiles.length];
		for (int i = 0; i < this.tiles.length; i++) {
			Tile tile = this.tiles[i];
			if (tile == null) {
				clone[i] = null;
			} else {
				clone[i] = new Tile(tile.position, tile.color);
			}
		}
		saveGame.setTiles(clone);
		putSavedGame(slotId, saveGame);
	}

	public Tile[] getInitialState() {
		return initialState;
	}

	/**
	 * Returns true if the board is already revealed, or if it is solved now, in which case it is
	 * revealed first. The local variable shadows the field.
	 */
	public boolean revealIfUnmoved() {
		boolean revealed = true;
		if (!this.revealed) {
			if (moveCount == 0) {
				fillEmptyTile();
			} else {
				revealed = false;
			}
		}

		return revealed;
	}

	public boolean isRevealed() {
		return revealed;
	}

	public Tile[] getTiles() {
		return tiles;
	}

	public Bitmap getPhoto() {
		return photo;
	}

	/**
	 * Loads the photo on first use, falling back to the app icon if that still yields no bitmap.
	 * Each non-null tile is drawn at its slot and, during a drag, shifted by the drag offset if it
	 * lies in the run between the blank and the selected tile; the null blank leaves a gap.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (photo == null || photo.isRecycled()) {
			photo = loadScaledBitmap(this.getContext(), photoResId, getWidth(),
					getHeight());
		}
		if (photo == null || photo.isRecycled()) {
			photo = loadScaledBitmap(this.getContext(),
					R.drawable.app_icon_512, getWidth(), getHeight());
		}
		float tileWidth = getTileWidth();
		float tileHeight = getTileHeight();
		for (int i = 0; i < tileCount; i++) {
			int currentRow = i / gridSize;
			int currentColumn = i % gridSize;
			float x = currentColumn * tileWidth;
			float y = currentRow * tileHeight;

			if (tiles[i] != null) {
				// Move the selected tiles.
				if (selectedIndex != -1) {
					int maxIndex = Math.max(emptyIndex, selectedIndex);
					int minIndex = Math.min(emptyIndex, selectedIndex);
					int minColumn = minIndex % gridSize;
					int maxColumn = maxIndex % gridSize;
					int minRow = minIndex / gridSize;
					int maxRow = maxIndex / gridSize;
					if ((currentRow >= minRow) && (currentRow <= maxRow)
							&& currentColumn == minColumn) {
						y += dragOffsetY;
					}

					if ((currentColumn >= minColumn)
							&& (currentColumn <= maxColumn)
							&& (currentRow == minRow)) {
						x += dragOffsetX;
					}
				}

				if (showImage) {
					// The photo covers the view and may be larger, so tiles are cut from a centred
					// window. Example: a 400x600 photo in a 400x400 view gives a vertical offset
					// of 100, so home slot 4 on a 3x3 grid, with tileHeight 133, starts at row 100
					// + 133 = 233.
					int imageWidth = photo.getWidth() - getWidth();
					int imageHeight = photo.getHeight() - getHeight();
					imageWidth /= 2;
					imageHeight /= 2;

					// Determine the location within the source bitmap which
					// corresponds to the tile.
					int tileIndex = tiles[i].position;
					int tileColumn = tileIndex % gridSize;
					int tileRow = tileIndex / gridSize;
					tileColumn = imageWidth + (int) (tileColumn * tileWidth);
					tileRow = imageHeight + (int) (tileRow * tileHeight);
					Rect src = new Rect(tileColumn, tileRow, (int) (tileColumn
							+ tileWidth), (int) (tileRow + tileHeight));
					Rect dst = new Rect((int) x, (int) y, (int) (x + tileWidth),
							(int) (y + tileHeight));

					canvas.drawBitmap(photo, src, dst, paint);
				} else {
					// Determine the color for the tile.
					paint.setColor(tiles[i].color);
					// Draw the tile rectangle.
					canvas.drawRect(x, y, x + tileWidth, y + tileHeight, paint);
				}

				if (showNumbers) {
					paint.setShadowLayer(5, 3, 3, android.graphics.Color.BLACK);
					paint.setColor(textColor);
					paint.setTextSize(textSize);
					// Labels show 1-based home positions; the paint's alignment centres them
					// horizontally, and the baseline sits at the tile's middle.
					canvas.drawText(String.valueOf(tiles[i].position + 1), x
							+ tileWidth / 2, y + tileHeight / 2, paint);
				}

				if (showGridLines) {
					Paint tempPaint = new Paint();
					float right = x + tileWidth - 1;
					float bottom = y + tileHeight - 1;
					// The four edges are given as endpoint pairs, drawn one pixel inside the
					// tile's right and bottom so neighbouring borders do not overlap.
					float[] linePoints = { x, y, right, y, x, y, x, bottom,
							right, y, right, bottom, x, bottom, right, bottom };
					tempPaint.setColor(borderColor);
					canvas.drawLines(linePoints, tempPaint);
				}
				// Clears the shadow so it applies only to the label, not to the next tile's bitmap
				// or rectangle.
				paint.setShadowLayer(0, 0, 0, 0);
			}
		}
	}

	/**
	 * Loads the photo as soon as a positive size is known, so the first draw can use it; recycled
	 * bitmaps are reloaded too.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		Context context = this.getContext();
		if (width > 0 && height > 0) {
			if (photo == null || photo.isRecycled()) {
				photo = loadScaledBitmap(context, photoResId, width, height);
			}
			if (photo == null || photo.isRecycled()) {
				photo = loadScaledBitmap(context, R.drawable.app_icon_512,
						width, height);
			}
		}
	}

	public void setPhotoResId(int photoResId) {
		this.photoResId = photoResId;
	}
}
