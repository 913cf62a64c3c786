/*
 * Converts between block coordinates and chunk coordinates in both directions, one button per
 * direction. Each conversion reads three integer fields, writes the converted values into the
 * opposite set of fields and fills a result text with derived details. Block to chunk also reports
 * the position inside the chunk, the region file name and the chunk's corner and centre blocks.
 * Chunk to block reports the block range and the region file. All input goes through parseInput,
 * so blank or unparsable fields count as 0, and the binding is set in onCreateView and cleared in
 * onDetach.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;

import io.elmelix.mio.databinding.FragmentToolBlockCoordinateConversionBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;

public class ToolBlockCoordinateConversionFragment extends BaseFragment {

    private FragmentToolBlockCoordinateConversionBinding binding;
    /**
     * Blocks per chunk edge; REGION_SIZE below counts chunks per region edge, so a region spans 32
     * × 16 = 512 blocks.
     */
    private static final int CHUNK_SIZE = 16;
    private static final int REGION_SIZE = 32;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentToolBlockCoordinateConversionBinding.inflate(inflater, container, false);
        binding.btnToChunk.setOnClickListener(new BlockCoordinateClickListener(this, 0));
        binding.btnToBlock.setOnClickListener(new BlockCoordinateClickListener(this, 1));
        return binding.getRoot();
    }

    private void handleChunkClick(View v)  { convertToChunk(); }

    private void handleBlockClick(View v)  { convertToBlock(); }

    // Entry points used by the click listener
    public static void dispatchChunkClick(ToolBlockCoordinateConversionFragment fragment, View view) {
        fragment.handleChunkClick(view);
    }

    public static void dispatchBlockClick(ToolBlockCoordinateConversionFragment fragment, View view) {
        fragment.handleBlockClick(view);
    }

    private void convertToChunk() {
        int blockX = parseInput(binding.etBlockX);
        int blockY = parseInput(binding.etBlockY);
        int blockZ = parseInput(binding.etBlockZ);

        // 区块坐标
        int chunkX = Math.floorDiv(blockX, CHUNK_SIZE);
        int chunkY = Math.floorDiv(blockY, CHUNK_SIZE);
        int chunkZ = Math.floorDiv(blockZ, CHUNK_SIZE);

        binding.etChunkX.setText(String.valueOf(chunkX));
        binding.etChunkY.setText(String.valueOf(chunkY));
        binding.etChunkZ.setText(String.valueOf(chunkZ));

        // 区块内局部坐标
        int localX = Math.floorMod(blockX, CHUNK_SIZE);
        int localY = Math.floorMod(blockY, CHUNK_SIZE);
        int localZ = Math.floorMod(blockZ, CHUNK_SIZE);

        // 区域坐标
        int regionX = Math.floorDiv(chunkX, REGION_SIZE);
        int regionZ = Math.floorDiv(chunkZ, REGION_SIZE);

        // Corners and centre are built from the chunk origin, chunk × 16: for chunk 6 the corners
        // are 96 and 111 and the centre is 104; the Y column repeats the entered block Y.
        String result = String.format(
                "局部坐标: (%d, %d, %d)\n" +
                        "区域文件: r.%d.%d.mca\n" +
                        "区块边界:\n" +
                        "  西北: (%d, %d, %d)\n" +
                        "  东南: (%d, %d, %d)\n" +
                        "  中心: (%d, %d, %d)",
                localX, localY, localZ,
                regionX, regionZ,
                chunkX * CHUNK_SIZE, blockY, chunkZ * CHUNK_SIZE,
                chunkX * CHUNK_SIZE + CHUNK_SIZE - 1, blockY, chunkZ * CHUNK_SIZE + CHUNK_SIZE - 1,
                chunkX * CHUNK_SIZE + CHUNK_SIZE / 2, blockY, chunkZ * CHUNK_SIZE + CHUNK_SIZE / 2
        );
        binding.tvResult.setText(result);
    }

    private void convertToBlock() {
        int chunkX = parseInput(binding.etChunkX);
        int chunkY = parseInput(binding.etChunkY);
        int chunkZ = parseInput(binding.etChunkZ);

        // Each chunk index maps to its lowest block, so chunk 6 becomes block 96 and chunk -1
        // becomes -16; the max values below add 15.
        int blockX = chunkX * CHUNK_SIZE;
        int blockY = chunkY * CHUNK_SIZE;
        int blockZ = chunkZ * CHUNK_SIZE;

        binding.etBlockX.setText(String.valueOf(blockX));
        binding.etBlockY.setText(String.valueOf(blockY));
        binding.etBlockZ.setText(String.valueOf(blockZ));

        // 区块范围
        int maxX = blockX + CHUNK_SIZE - 1;
        int maxY = blockY + CHUNK_SIZE - 1;
        int maxZ = blockZ + CHUNK_SIZE - 1;

        // 区域文件
        int regionX = Math.floorDiv(chunkX, REGION_SIZE);
        int regionZ = Math.floorDiv(chunkZ, REGION_SIZE);

        String result = String.format(
                "方块范围:\n" +
                        "  X: %d ~ %d\n" +
                        "  Y: %d ~ %d\n" +
                        "  Z: %d ~ %d\n\n" +
                        "区域文件: r.%d.%d.mca",
                blockX, maxX,
                blockY, maxY,
                blockZ, maxZ,
                regionX, regionZ
        );
        binding.tvResult.setText(result);
    }

    private int parseInput(TextInputEditText editText) {
        String text = okio.a_2.trimmedText(editText);
        // Blank input counts as 0 without a message; text that is not an int, including values
        // beyond the int range, shows a toast and also yields 0.
        if (text.isEmpty()) return 0;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            showToast("输入无效: " + text);
            return 0;
        }
    }

    @Override
    public void onDetach() {
        // Released so the fragment holds no views after detach; both conversion methods
        // dereference binding and expect it to be set.
        binding = null;
        super.onDetach();
    }
}
