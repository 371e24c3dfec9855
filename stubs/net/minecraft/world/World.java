// Stand-in for Minecraft 1.12.2's net.minecraft.world.World (not the real class): blocks, tile entities, players and dropped stacks kept in maps and lists.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;

public class World {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    /** playerEntities: the players spawned into this world. */
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    /** What InventoryHelper.func_180173_a dropped here (stand-in for the item entities). */
    public final List<ItemStack> drops = new ArrayList<ItemStack>();

    private final Map<List<Integer>, IBlockState> states = new HashMap<List<Integer>, IBlockState>();
    private final Map<List<Integer>, TileEntity> tiles = new LinkedHashMap<List<Integer>, TileEntity>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    private static List<Integer> key(BlockPos pos) {
        return Arrays.asList(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    /** setBlockState: a different block that was there is broken first; a block with a tile entity gets one. */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        if (state == null) {
            return func_175698_g(pos);
        }
        List<Integer> k = key(pos);
        IBlockState old = states.get(k);
        Block block = state.func_177230_c();
        if (old != null && old.func_177230_c() != block) {
            old.func_177230_c().func_180663_b(this, pos, old);
            tiles.remove(k);
        }
        states.put(k, state);
        if (block.hasTileEntity(state) && !tiles.containsKey(k)) {
            TileEntity te = block.createTileEntity(this, state);
            if (te != null) {
                te.func_145834_a(this);
                te.func_174878_a(pos);
                tiles.put(k, te);
                te.onLoad();
            }
        }
        return true;
    }

    /** getBlockState: null when nothing is placed there. */
    public IBlockState func_180495_p(BlockPos pos) {
        return states.get(key(pos));
    }

    /** setBlockToAir: the block's breakBlock runs first, then block and tile entity are gone. */
    public boolean func_175698_g(BlockPos pos) {
        List<Integer> k = key(pos);
        IBlockState old = states.get(k);
        if (old == null) {
            return false;
        }
        old.func_177230_c().func_180663_b(this, pos, old);
        states.remove(k);
        tiles.remove(k);
        return true;
    }

    public TileEntity func_175625_s(BlockPos pos) {
        return tiles.get(key(pos));
    }

    /** removeTileEntity */
    public void func_175713_t(BlockPos pos) {
        tiles.remove(key(pos));
    }

    /** spawnEntity: players join the world's player list. */
    public boolean func_72838_d(Entity entity) {
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) {
            field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    /**
     * tick: updates every ITickable tile entity still in the world, then (server side) sends each
     * player's open container's changes and closes it when the player can no longer use it.
     */
    public void func_72835_b() {
        for (TileEntity te : new ArrayList<TileEntity>(tiles.values())) {
            if (te instanceof ITickable && tiles.containsValue(te)) {
                ((ITickable) te).func_73660_a();
            }
        }
        if (field_72995_K) {
            return;
        }
        for (EntityPlayer player : new ArrayList<EntityPlayer>(field_73010_i)) {
            if (player.field_71070_bA != null) {
                player.field_71070_bA.func_75142_b();
                if (!player.field_71070_bA.func_75145_c(player)) {
                    player.func_71053_j();
                }
            }
        }
    }
}
