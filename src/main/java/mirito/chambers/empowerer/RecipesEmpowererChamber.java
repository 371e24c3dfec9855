/*
 * Wraps Actually Additions empowerer recipes for the chamber. getRecipe finds the first recipe
 * that matches the centre item and four stand items, and returns its output, time, energy per
 * stand and a colour index. isInput tells whether any recipe accepts an item in a given role. The
 * colour index is what the chamber GUI uses as the arrow texture row.
 */
package mirito.chambers.empowerer;

import de.ellpeck.actuallyadditions.api.ActuallyAdditionsAPI;
import de.ellpeck.actuallyadditions.api.recipe.EmpowererRecipe;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

public class RecipesEmpowererChamber
{
	/**
	 * Returns {output, time, energy per stand, color index}. The fallback {null, 1, 1, 0} covers
	 * an empty slot or no match. modifiers needs at least four entries, one per stand.
	 */
	@Nullable
	public static Object[] getRecipe(ItemStack input, ItemStack[] modifiers)
	{
		if(input.func_190926_b() ||
modifiers[0].func_190926_b() || modifiers[1].func_190926_b() || modifiers[2].func_190926_b() || modifiers[3].func_190926_b())
		{
			return new Object[]{null, 1, 1, 0};
		}
		
		// The stand items are passed in order, so modifiers[0] is stand one and modifiers[3] is
		// stand four.
		for(EmpowererRecipe r : ActuallyAdditionsAPI.EMPOWERER_RECIPES)
		{
			if(r.matches(input, modifiers[0], modifiers[1], modifiers[2], modifiers[3]))
			{
				float[] colors = r.getParticleColors();
				int color = 0;
				// Each particle colour channel is scaled by 255 and truncated, and an exact match
				// of all three channels against one of six fixed triples picks index 1-6; any
				// other colour leaves 0.
				if(158 == (int)(colors[0]*255) && 43 == (int)(colors[1]*255) && 39 == (int)(colors[2]*255))
				{
					color = 1;
				}
				else if(37 == (int)(colors[0]*255) && 49 == (int)(colors[1]*255) && 147 == (int)(colors[2]*255))
				{
					color = 2;
				}
				else if(99 == (int)(colors[0]*255) && 135 == (int)(colors[1]*255) && 210 == (int)(colors[2]*255))
				{
					color = 3;
				}
				else if(51 == (int)(colors[0]*255) && 51 == (int)(colors[1]*255) && 51 == (int)(colors[2]*255))
				{
					color = 4;
				}
				else if(54 == (int)(colors[0]*255) && 75 == (int)(colors[1]*255) && 24 == (int)(colors[2]*255))
				{
					color = 5;
				}
				else if(255 == (int)(colors[0]*255) && 91 == (int)(colors[1]*255) && 76 == (int)(colors[2]*255))
				{
					color = 6;
				}
				return new Object[]{r.getOutput(), r.getTime(), r.getEnergyPerStand(), color};
			}
		}
		return new Object[]{null, 1, 1, 0};
	}
	
	public static boolean isInput(ItemStack s, int x)
	{
		for(EmpowererRecipe r : ActuallyAdditionsAPI.EMPOWERER_RECIPES)
		{
			// Role 0 is the centre input and roles 1-4 are the stands; any other value never
			// matches, so the result is false.
			switch(x)
			{
				case 0:	if(r.getInput().apply(s)){return true;}
						break;
				case 1:	if(r.getStandOne().apply(s)){return true;}
						break;
				case 2:	if(r.getStandTwo().apply(s)){return true;}
						break;
				case 3:	if(r.getStandThree().apply(s)){return true;}
						break;
				case 4:	if(r.getStandFour().apply(s)){return true;}
						break;
				default:
						break;
			}
		}
		return false;
	}	
}
