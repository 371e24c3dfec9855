/*
 * Works out what the chamber produces from an input, the current output-slot stack and a lens,
 * using the Actually Additions registries and config. getRecipe returns an Object array with the
 * product first and the energy cost second; disenchanting adds the stripped input as a third
 * entry. When nothing applies it returns {null, 0}. The container uses tryConvert and
 * isPossibleInput to decide where shift-clicked stacks may go.
 */
package mirito.chambers.atom;

import de.ellpeck.actuallyadditions.api.ActuallyAdditionsAPI;
import de.ellpeck.actuallyadditions.api.misc.IDisableableItem;
import de.ellpeck.actuallyadditions.api.recipe.IColorLensChanger;
import de.ellpeck.actuallyadditions.api.recipe.LensConversionRecipe;
import de.ellpeck.actuallyadditions.api.recipe.WeightedOre;
import de.ellpeck.actuallyadditions.mod.config.values.ConfigBoolValues;
import de.ellpeck.actuallyadditions.mod.config.values.ConfigIntValues;
import de.ellpeck.actuallyadditions.mod.config.values.ConfigStringListValues;
import de.ellpeck.actuallyadditions.mod.recipe.CrusherRecipeRegistry;
import de.ellpeck.actuallyadditions.mod.util.ItemUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.WeightedRandom;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import mirito.chambers.Util;

public class RecipesAtomChamber {

    public static Object[] getRecipe(ItemStack input, ItemStack output, ItemStack lensStack, World world)
    {
        ItemStack returnStack;
        switch (Util.getLensType(lensStack))
        {
            case DEFAULT:
                // Default lens: the first conversion recipe whose input predicate accepts the
                // stack wins, and its registered output and energy are returned.
                if(!input.func_190926_b())
                {
                    for (LensConversionRecipe r : ActuallyAdditionsAPI.RECONSTRUCTOR_LENS_CONVERSION_RECIPES)
                        if (r.getInput().apply(input))
                            return new Object[]{r.getOutput(), r.getEnergyUsed()};
                } break;
            case DISENCHANTING:
                //need 1 output, 1 input that is an enchanted item, and it can't be an enchanted book
                if (input.func_190916_E() == 1 && output.func_190916_E() == 1 && Util.isBooks(output) && input.func_77973_b() != Items.field_151134_bR) {
                    Map<Enchantment, Integer> enchants = EnchantmentHelper.func_82781_a(input);
                    if (enchants != null && !enchants.isEmpty()) {
                        // Only the first enchantment in the map's iteration order moves on each
                        // run, with its level copied to the book.
                        Enchantment enchant = enchants.keySet().iterator().next();
                        ItemStack inputCopy = input.func_77946_l();
                        ItemUtil.removeEnchantment(inputCopy, enchant);
                        // If removing it left an empty tag, a fresh stack with the same item and
                        // damage is used instead, so the result carries no tag.
                        if (inputCopy.func_77978_p().equals(new NBTTagCompound()))
                            inputCopy = new ItemStack(input.func_77973_b(), 1, input.func_77960_j());

                        //We copy it to be sure we don't mess with the NBT Tag Compounds somehow
                        ItemStack outputCopy = output.func_77973_b() == Items.field_151122_aG ? new ItemStack(Items.field_151134_bR) : output.func_77946_l();
                        //And we add the enchantment to the output
                        ItemEnchantedBook.func_92115_a(outputCopy, new EnchantmentData(enchant, enchants.get(enchant)));
                        //If the resulting NBT of both member is the same, we can't perform the exchange,
                        if (!output.func_77942_o() || !output.func_77978_p().equals(outputCopy.func_77978_p())) {
                            // Returns the book, a fixed 250000 energy and the stripped input. If
                            // the new book's tag equals the output's, control falls through to
                            // {null, 0}.
                            return new Object[]{outputCopy, 250000, inputCopy};
                        }
                        break;
                    }
                }
                break;

            case MINING:
                // Mining runs only when an input is present and the output slot is empty.
                if (!input.func_190926_b() && output.func_190926_b()) {
                    // Cost is the configured lens use plus the Util.type value; a negative type
                    // means the input cannot be mined.
                    int energyCost = ConfigIntValues.MINING_LENS_USE.getValue();
                    int type = Util.type(input);
                    if(type < 0) { break; }
                    else { energyCost+=type; }
                    // A positive type draws from the netherrack ore list; zero draws from the
                    // stone ore list.
                    List<WeightedOre> ores = type > 0? ActuallyAdditionsAPI.NETHERRACK_ORES: ActuallyAdditionsAPI.STONE_ORES;
                    int totalWeight = WeightedRandom.func_76272_a(ores);
                    // Draws repeat until some ore-dictionary entry yields a usable block item,
                    // or every ore on the list has been drawn without one.
                    Set<WeightedOre> undrawn = new HashSet<WeightedOre>(ores);
                    while (!undrawn.isEmpty()) {
                        final WeightedOre ore = WeightedRandom.func_76273_a(world.field_73012_v, ores, totalWeight);
                        if (ore != null) {
                            // Draws can repeat, but removing each drawn ore ends the loop once
                            // every distinct ore has been drawn; an empty list skips the loop.
                            undrawn.remove(ore);
                            final List<ItemStack> stacks = OreDictionary.getOres(ore.name, false);
                            if (stacks != null && !stacks.isEmpty()) {
                                for (ItemStack s : stacks) {
                                    if (isValid(s) && !CrusherRecipeRegistry.hasBlacklistedOutput(s, ConfigStringListValues.MINING_LENS_BLACKLIST.getValue())) {
                                        // Only block items are accepted, and the first accepted
                                        // stack of the drawn ore is returned.
                                        if (s.func_77973_b() instanceof ItemBlock) {
                                            if (ConfigBoolValues.MINING_LENS_ADAPTED_USE.isEnabled()) {
                                                // Adds a weight-based surcharge. For example, a
                                                // total weight of 5000 and an ore weight of 200 add
                                                // (5000 - 200) % 40000 = 4800, so rarer ores cost
                                                // more.
                                                energyCost += (totalWeight - ore.field_76292_a) % 40000;
                                            }
                                            return new Object[]{s, energyCost};
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                } else { break; }
            case COLOR:
                // Converts a copy because tryConvert sets its stack's count to 1; the cost is a
                // fixed 200.
                returnStack = tryConvert(input.func_77946_l());
                if(isValid(returnStack)){
                    return new Object[]{returnStack, 200};
                } else { break; }
        }

        return new Object[]{null, 0};
    }

    private static boolean isValid(ItemStack stack) {
        final Item i = stack.func_77973_b();
        // Accepts a stack when it is non-empty and its item is not a disabled IDisableableItem.
        return stack != null && !stack.func_190926_b() && (!(i instanceof IDisableableItem) || !((IDisableableItem) i).isDisabled());
    }

    protected static ItemStack tryConvert(ItemStack stack) {

        if(isValid(stack)){
            // Finds the changer registered for the stack's item, trims the stack to one and
            // returns what the changer produces. Returns EMPTY when the stack is rejected or no
            // changer matches.
            for(Map.Entry<Item, IColorLensChanger> changer: ActuallyAdditionsAPI.RECONSTRUCTOR_LENS_COLOR_CHANGERS.entrySet()) {
                if(stack.func_77973_b()==changer.getKey()){
                    stack.func_190920_e(1);
                    return changer.getValue().modifyItem(stack, null, null, null);
                }
            }
        }
        return ItemStack.field_190927_a;
    }

    protected static boolean isPossibleInput(ItemStack stack){
        // True when any conversion recipe accepts the stack, except for enchanted books.
        for (LensConversionRecipe r : ActuallyAdditionsAPI.RECONSTRUCTOR_LENS_CONVERSION_RECIPES)
            if (r.getInput().apply(stack) && stack.func_77973_b() != Items.field_151134_bR)
                return true;
        return false;
    }

    protected static int getPower()
    {
        return ConfigIntValues.RECONSTRUCTOR_POWER.getValue();
    }
    protected static int getEnergyUse()
    {
        return 1000;
    }
}
