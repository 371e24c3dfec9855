/*
 * Draws the fusion chamber screen from the state of a TileEntityFusionChamber and builds its hover
 * text. func_146976_a draws the background, the charge and crafting bars, the two gauges, the
 * status markers and one overlay square per item in BATTERY_SLOT. func_73863_a draws status text
 * chosen by errorCode, collects tooltip lines for each hot area the mouse is inside, and hands
 * them all to GuiUtils.drawHoveringText. Both methods read progress, errorCode, handler and field
 * 4 of the tile entity directly. The screen builds its own ContainerFusionChamber over the same
 * tile entity instance.
 */
package mirito.chambers.fusion;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.common.Loader;

public class GuiFusionChamber extends GuiContainer {
    
    private static final ResourceLocation TEXTURES = new ResourceLocation("chambers:textures/gui/fusion_chamber.png");
    private final InventoryPlayer player;
    private final TileEntityFusionChamber tileentity;
    /**
     * Set in func_73863_a only while JEI is loaded; func_146976_a uses it to choose between the
     * icon at v 16 and the one at v 0. Without JEI it stays false.
     */
    private boolean hover = false;
    /**
     * Uses the default locale's grouping, so its separators can differ from the fixed
     * "1,000,000,000" text shown when the buffer value is capped.
     */
    NumberFormat myFormat = NumberFormat.getInstance();
    
    public GuiFusionChamber(InventoryPlayer player, TileEntityFusionChamber tileentity) {
        
        // The container and this screen are built over the same tile entity object.
        super(new ContainerFusionChamber(player, tileentity));
        
        this.player       = player;
        this       .tileentity   = tileentity;
    }
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
        
        Minecraft mc = Minecraft.func_71410_x();
        // Every hot area below appends to this single list, so if the mouse is inside two
        // overlapping areas, their lines merge into one tooltip.
        List<String> text = new ArrayList<>();
        
        // Codes -1 to -4 are errors, 0 to 3 the crafting boost, -5 and below mean (-5 - code) injectors are missing
        switch (tileentity.errorCode) {

            // All hot areas use strict comparisons. A box written as 101 to 107 by 61 to 67
            // therefore reacts to x 102 to 106 and y 62 to 66, five pixels each way. Each box lies
            // on the 5 by 5 marker that func_146976_a draws for the same code, so moving one means
            // moving the other.
            case -4: {

                this.field_146289_q.func_78276_b("impossible",     this.field_147003_i + 64,  this.field_147009_r +  52, 0xFF0000);
                this.field_146289_q.func_78276_b("recipe",         this.field_147003_i + 70,  this.field_147009_r +  60, 0xFF0000);

                if (mouseX > this.field_147003_i + 101 && mouseX < this.field_147003_i + 107 && mouseY > this.field_147009_r + 61 && mouseY < this.field_147009_r + 67) {

                    text.add("Maximum inputs: 54");
                    text.add("");
                    text.add("Recipes with more then 54 inputs");
                    text.add("are not supported because they");
                    text.add("are impossible to craft in-world.");
                    text.add("");
                    text.add("6 block directions * 9 Fusion");
                    text.add("Crafting Injectors = 54");
                }

                break;
            }

            case -3: {

                this.field_146289_q.func_78276_b("Charge",         this.field_147003_i + 68,  this.field_147009_r +  48, 0x00FFFF);
                this.field_146289_q.func_78276_b("capacity",       this.field_147003_i + 68,  this.field_147009_r +  56, 0x00FFFF);
                this.field_146289_q.func_78276_b("too low",        this.field_147003_i + 68,  this.field_147009_r +  64, 0x00FFFF);
                
                if (mouseX > this.field_147003_i + 103 && mouseX < this.field_147003_i + 109 && mouseY > this.field_147009_r + 66 && mouseY < this.field_147009_r + 72) {

                    text.add("Increase charge capcity by");
                    text.add("adding items to the white slot");
                }
                break;
            }

            case -2: {

                this.field_146289_q.func_78276_b("FCI(s)",        this.field_147003_i + 65,  this.field_147009_r +  44, 0x00FFFF);
                this.field_146289_q.func_78276_b("tier too",      this.field_147003_i + 65,  this.field_147009_r +  52, 0x00FFFF);
                this.field_146289_q.func_78276_b("low for",       this.field_147003_i + 65,  this.field_147009_r +  60, 0x00FFFF);
                this.field_146289_q.func_78276_b("recipe",        this.field_147003_i + 65,  this.field_147009_r +  68, 0x00FFFF);
                
                if (mouseX > this.field_147003_i + 97 && mouseX < this.field_147003_i + 103 && mouseY > this.field_147009_r + 44 && mouseY < this.field_147009_r + 50) {

                    text.add("Fusion Crafting Injector(s)");
                    
                }

                break;
            }

            case -1:

                this.field_146289_q.func_78276_b("ENERGY",       this.field_147003_i + 70,  this.field_147009_r +  52, 0xFF0000);
                this.field_146289_q.func_78276_b("OVERLOAD",     this.field_147003_i + 64,  this.field_147009_r +  60, 0xFF0000);
                
                if (mouseX > this.field_147003_i + 105 && mouseX < this.field_147003_i + 111 && mouseY > this.field_147009_r + 52 && mouseY < this.field_147009_r + 58) {

                    text.add("Recipes requiring more then 10T");
                    text.add("energy are not supported");
                    
                }

                break;

            // Codes 0 to 3 share one branch. Progress above 102 means crafting, and the code is
            // shown as the boost level. Progress of exactly 102 shows that the output slot is
            // full. Lower progress shows no status text.
            case  0:
                      
            case  1:

            case  2:

            case  3:

                if (tileentity.progress > 102) {
                    
                    // This help box only responds while crafting, because it sits inside the
                    // progress > 102 branch.
                    if (mouseX > this.field_147003_i + 104 && mouseX < this.field_147003_i + 110 && mouseY > this.field_147009_r + 52 && mouseY < this.field_147009_r + 58) {

                        text.add("Normal Crafting time is 25s");
                        text.add("lower tier recipes craft faster with");
                        text.add("higher tier Fusion Crafting Injectors");
                        text.add("");
                        text.add("Crafting Speed Boosts Guide:");
                        text.add("Boost 1: ~16.5s");
                        text.add("Boost 2: 10s");
                        text.add("Boost 3 ~7s");
                    }
                    
                    this.field_146289_q.func_78276_b("Boost: " + tileentity.errorCode, this.field_147003_i + 65,  
                                                  this.field_147009_r +   52, 0x00FFFF);
                    
                } else if (tileentity.progress ==  102) {

                    this.field_146289_q.func_78276_b("Output", this.field_147003_i + 68,  this.field_147009_r +  52, 0x00FFFF);
                    this.field_146289_q.func_78276_b("slot full", this.field_147003_i + 68,  this.field_147009_r +  60, 0x00FFFF);
                }
                
                break;

            // The missing count is |errorCode + 5|: -6 gives "needs 1 more" followed by FCI, and
            // -8 gives "needs 3 more" followed by FCIs. The hover box follows the word's end, at x
            // 86 to 92 for FCIs and 80 to 86 for FCI.
            default:

                this.field_146289_q.func_78276_b("Recipe", this.field_147003_i + 65,
                                              this.field_147009_r +   44, 0x00FFFF);
                
                this.field_146289_q.func_78276_b("needs " + Math.abs(tileentity.errorCode + 5), this.field_147003_i + 65,
                                              this.field_147009_r +   52, 0x00FFFF);
                
                this.field_146289_q.func_78276_b("more", this.field_147003_i + 65,
                                              this.field_147009_r +   59, 0x00FFFF);
                
                if (Math.abs(tileentity.errorCode + 5) > 1) {
                    
                    this.field_146289_q.func_78276_b("FCIs", this.field_147003_i + 65, this.field_147009_r + 68, 0x00FFFF);
                    
                } else {
                    
                    this.field_146289_q.func_78276_b("FCI", this.field_147003_i + 65, this.field_147009_r + 68, 0x00FFFF);
                }
                
                if (Math.abs(tileentity.errorCode + 5) > 1) {

                    if (mouseX > this.field_147003_i + 86 && mouseX < this.field_147003_i +  92 && mouseY > this.field_147009_r + 68 && mouseY < this.field_147009_r + 74) {

                        text.add("Fusion Crafting Injectors");
                        
                    }
                    
                } else {

                    if (mouseX > this.field_147003_i + 80 && mouseX < this.field_147003_i +  86 && mouseY > this.field_147009_r + 68 && mouseY < this.field_147009_r + 74) {

                        text.add("Fusion Crafting Injector");
                    }
                }

                break;
        }

        if (mouseX > this.field_147003_i + 64 && mouseX < this.field_147003_i + 78 && mouseY > this.field_147009_r + 75 && mouseY < this.field_147009_r + 117) {

            text.add("Buffer:");

            // The stored amount is replaced by the fixed text once it exceeds one billion, while
            // the maximum is always formatted in full.
            if (tileentity.getAllEnergyStored() > 1000000000) {
                text.add("1,000,000,000 of");
            } else {
                text.add(myFormat.format(tileentity.getAllEnergyStored()) + " of");
            }
            text.add(myFormat.format(tileentity.getMaxEnergyStored ()));
        }

        if (mouseX > this.field_147003_i + 98 && mouseX < this.field_147003_i + 112 && mouseY > this.field_147009_r + 75 && mouseY < this.field_147009_r + 117) {

            text.add("Extra Charge:");

            // The extra charge capacity is 10 raised to the PEDESTAL_SLOT stack count, cast to
            // int. Only a count of 0 gives 1, and in that case only the field 4 value is shown. A
            // count of 3 shows the value, then " of ", then 1000 formatted.
            if ((int)Math.pow(10, tileentity.handler.getStackInSlot(TileEntityFusionChamber.PEDESTAL_SLOT).func_190916_E()) == 1) {
                text.add(myFormat.format(tileentity.getField(4)));
            } else {
                text.add(myFormat.format(tileentity.getField(4)) + " of " +
                         myFormat.format((int)Math.pow(10, tileentity.handler.getStackInSlot(TileEntityFusionChamber.PEDESTAL_SLOT).func_190916_E())));
            }
            text.add("1 charge = 1 billion");
            text.add("extra energy stored");
        }

        if (mouseX > this.field_147003_i + 102 && mouseX < this.field_147003_i + 106 && mouseY > this.field_147009_r - 12 && mouseY < this.field_147009_r + 44) {

            // Progress at or below 102 counts as not crafting, which includes the full-output
            // state at exactly 102.
            if (tileentity.progress <= 102) {

                text.add("Not Crafting");

            } else {

                // The percentage is (progress - 100) / 1000 * 100, truncated: progress 600 shows
                // 50%, and 1100 shows 100%.
                text.add("Crafting: " + (int)((float)(tileentity.progress - 100) / 1000 * 100) + "%");
            }
        }
        
        if (mouseX > this.field_147003_i + 69 && mouseX < this.field_147003_i + 73 && mouseY > this.field_147009_r - 12 && mouseY < this.field_147009_r + 44) {

            // Charging state: 0 means idle, 1-100 means charging at progress - 1 percent (1 shows
            // 0%, 100 shows 99%), and anything higher means fully charged.
            if (tileentity.progress == 0) {

                text.add("Not Charging");

            } else if (tileentity.progress <= 100) {

                text.add("Charging: " + (tileentity.progress - 1) + "%");

            } else {
                
                text.add("Fully Charged!");
            }
        }

        // This hot area is the help icon above the panel; its lines are fixed text and do not
        // depend on tile entity state.
        if (mouseX > this.field_147003_i + 105 && mouseX < this.field_147003_i + 111 && mouseY > this.field_147009_r - 30 && mouseY < this.field_147009_r - 24) {
            
            text.add("Cyan: Top=Catalyst, Bottom=Output");
            text.add("");
            text.add("Red: Insert up to 54 Fusion");
            text.add("Crafting Injectors to unlock the");
            text.add("side slots to use as inputs");
            text.add("");
            text.add("White: Insert up to four of any item");
            text.add("to adjust the extra charge size");
            text.add("");
            text.add("Input stacking is allowed, but the red");
            text.add("slot must contain at least the amount");
            text.add("of Fusion Crafting Injectors the recipe");
            text.add("would need if crafted in the world");
            text.add("");
            text.add("Recipes requiring more then 10T");
            text.add("energy are not supported");
            text.add("");
            text.add("When the energy buffer is full, the");
            text.add("energy may be stored as Extra Charge,");
            text.add("crafting will use energy from either");
        }
        
        // Hover tracking runs only with JEI loaded, over the 16 by 16 icon at offset (80, 8) that
        // func_146976_a draws.
        if (Loader.isModLoaded("jei")) {
            
            if (mouseX > this.field_147003_i + 79 && mouseX < this.field_147003_i + 96 && mouseY > this.field_147009_r + 8 && mouseY < this.field_147009_r + 24) {

                hover = true;
                
            } else {
                
                hover = false;
            }
        }
        
        // A single call draws whatever lines the hot areas added; when the mouse is in none of
        // them, the list is empty.
        GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
    }
    
    /**
     * Draws getDisplayName2 below the main display name, eight pixels lower and four pixels
     * further left, both in the same cyan as the status text.
     */
    protected void func_146979_b(int mouseX, int mouseY) {

        String tileName = this.tileentity.func_145748_c_().func_150260_c();
        String tileName2 = this.tileentity.getDisplayName2().func_150260_c();
        this.field_146289_q.func_78276_b(tileName, 72, -28, 0x00FFFF);
        this.field_146289_q.func_78276_b(tileName2, 68, -20, 0x00FFFF);
    }
    
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {

        GlStateManager.func_179131_c(1, 1, 1, 1);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURES);

        // The background is 237 high and starts 34 above field_147009_r, which makes room for the
        // slots and labels placed at negative y.
        this.func_73729_b(this.field_147003_i, this.field_147009_r - 34, 0, 0, 176, 237);

        // The crafting bar gives 54 pixels to the 1000 progress steps above 102; for example,
        // progress 602 gives (500 / 1000) * 54 = 27.
        this.func_73729_b(this.field_147003_i + 103, this.field_147009_r - 11, 188, 0, 3, (int)((float)(tileentity.progress - 102) / 1000 * 54));
        // The charge bar caps progress at 102 and scales it to 54 pixels, so progress 51 gives 27,
        // and any value from 102 upward fills the bar.
        this.func_73729_b(this.field_147003_i +  70, this.field_147009_r - 11, 191, 0, 3, (int)((float)(tileentity.progress <= 102 ? tileentity.progress : 102) / 102 * 54));

        // k is the fill of the 41-pixel gauge, and the strip height passed is 41 - k: an empty
        // buffer passes 41 and a full one passes 0.
        int k = this.getEnergyStoredScaled(41);
        this.func_73729_b(this.field_147003_i + 65, this.field_147009_r + 76, 176, 0, 12, 41 - k);

        // The extra charge gauge uses the same scheme, scaled against 10 raised to the
        // PEDESTAL_SLOT count.
        k = this.getArchiveStoredScaled(41);
        this.func_73729_b(this.field_147003_i + 99, this.field_147009_r + 76, 176, 0, 12, 41 - k);

        if (Loader.isModLoaded("jei")) {
            
            if (hover) {

                this.func_73729_b(this.field_147003_i + 80, this.field_147009_r +  8, 240, 16, 16, 16);

            } else {

                this.func_73729_b(this.field_147003_i + 80, this.field_147009_r +  8, 240,  0, 16, 16);
            }
        }
        
        // Each status marker uses the texture square at (106, 5) and falls inside the tooltip box
        // that func_73863_a checks for the same errorCode. For missing injectors the marker moves
        // with the FCI/FCIs word.
        if (tileentity.errorCode <= -5) {
            
            if (Math.abs(tileentity.errorCode + 5) > 1) {
                
                this.func_73729_b(this.field_147003_i + 87, this.field_147009_r + 68, 106, 5, 5, 5);
            
            } else {
                
                this.func_73729_b(this.field_147003_i + 81, this.field_147009_r + 68, 106, 5, 5, 5);
            }
        }
        
        // The boost marker appears only while crafting, matching the progress > 102 test in
        // func_73863_a.
        if (tileentity.errorCode >= 0 && tileentity.progress > 102) {
            
            this.func_73729_b(this.field_147003_i + 105, this.field_147009_r + 52, 106, 5, 5, 5);
        }
        
        if (tileentity.errorCode == -1) {
            
            this.func_73729_b(this.field_147003_i + 106, this.field_147009_r + 52, 106, 5, 5, 5);
        }
        
        if (tileentity.errorCode == -2) {
            
            this.func_73729_b(this.field_147003_i +  98, this.field_147009_r + 44, 106, 5, 5, 5);
        }
        
        if (tileentity.errorCode == -3) {
            
            this.func_73729_b(this.field_147003_i + 104, this.field_147009_r + 66, 106, 5, 5, 5);
        }
        
        if (tileentity.errorCode == -4) {
            
            this.func_73729_b(this.field_147003_i + 102, this.field_147009_r + 61, 106, 5, 5, 5);
        }

        // One overlay square is drawn per item in BATTERY_SLOT, placed with the same formula the
        // container uses for side slots, so the squares cover the side slots in handler order
        // starting at index 4. Each full column of nine subtracts 9 and moves on; a partial column
        // draws the remainder, sets squares to 0 and stops.
        int squares = tileentity.handler.getStackInSlot(TileEntityFusionChamber.BATTERY_SLOT).func_190916_E(); 

        for (int y = 0 ; y < 3 ; y++) {
            
            if (squares >= 9) {
                
                for (int x = 0 ; x < 9 ; x++) {

                    this.func_73729_b(this.field_147003_i +   8 + y * 19, this.field_147009_r + 
                    -28 + 16 * x, 224, 0, 16, 16);
                }
                
                squares -= 9;
                
            } else {
                
                for (int x = 0 ; x < squares ; x++) {
                    
                    this.func_73729_b(this.field_147003_i +   8 + y * 19, this.field_147009_r + 
                    -28 + 16 * x, 224, 0, 16, 16);
                }
                
                squares = 0;
                break;
            }
        } 

        // The second grid only gets what is left after the first grid's three full columns. A
        // count of 30 fills all 27 first-grid slots plus 3 squares in the second grid's first
        // column, while a count of 12 never reaches the second grid.
        for (int y = 0 ; y < 3 ; y++) {
            
            if (squares >= 9) {
                
                for (int x = 0 ; x < 9 ; x++) {

                    this.func_73729_b(this.field_147003_i + 114 + y * 19, this.field_147009_r + 
                    -28 + 16 * x, 224, 0, 16, 16);
                }
                
                squares -= 9;
                
            } else {
                
                for (int x = 0 ; x < squares ; x++) {

                    this.func_73729_b(this.field_147003_i + 114 + y * 19, this.field_147009_r + 
                    -28 + 16 * x, 224, 0, 16, 16);
                }
                
                break;
            }
        } 
    }

    private int getEnergyStoredScaled(int pixels) {

        // Long arithmetic keeps stored * pixels from overflowing. For example, 500,000,000,000 of
        // 1,000,000,000,000 gives 500e9 * 41 / 1e12 = 20. If either value is zero the result is 0
        // instead of a division.
        long i = this.tileentity.getAllEnergyStored();
        long j = this.tileentity.getMaxEnergyStored();
        return (int)((i != 0 && j != 0) ? i * pixels / j : 0L);
    }
    
    private int getArchiveStoredScaled(int pixels) {

        int i = this.tileentity.getField(4);
        // The capacity is 10 raised to the PEDESTAL_SLOT count: a count of 2 gives 100, so a field
        // 4 value of 50 scales to 50 * 41 / 100 = 20 pixels.
        int j = (int) Math.pow(10, this.tileentity.handler.getStackInSlot(TileEntityFusionChamber.PEDESTAL_SLOT).func_190916_E());
        
        // A capacity of 0 with charge present returns a full gauge instead of dividing by zero.
        if (j == 0 && i > 0) {
            
            return pixels;
        }
        
        return (i != 0 && j != 0) ? i * pixels / j : 0;
    }
}
