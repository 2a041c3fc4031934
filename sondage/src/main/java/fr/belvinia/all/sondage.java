/*
 * Runs a chat poll feature for a Bukkit server: a player opens a chest menu with /sondage, types
 * the question in an anvil text box, picks between two and five answers with a counter, types each
 * answer in another anvil, and launches the poll. Launching draws a random id, sets five vote
 * counters to zero in Main's shared maps, and broadcasts clickable answer lines that run /sd
 * <answer> <id>. /sd records one vote per player per id. /tirage, run by the creator or the
 * console, broadcasts each answer's share in percent and clears the poll's entries. The menus are
 * told apart only by their titles, which share the configured name and differ by a trailing colour
 * code, so onClick and anvilGuiOpen must build titles exactly as the command does. Question and
 * answer texts are kept per creator UUID while counters and voters are kept per poll id, and
 * sondage_player links the two.
 */
package fr.belvinia.all;

import anvilgui.AnvilGUI;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.UUID;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles the commands named sd, tirage and sondage and listens for clicks in the menus those
 * commands open; all poll data it reads and writes sits in maps and sets reached through main.
 */
public class sondage implements Listener, CommandExecutor {

	/**
	 * Overwritten with the typed text each time either question anvil completes.
	 */
	String sondage_name;
	/**
	 * Plugin instance giving access to the config and to every shared poll map and set; poll state
	 * lives there rather than in this class.
	 */
	private Main main;
	
	public sondage(Main main) {
		this.main = main;
	}
	
	/**
	 * Dispatches on the command name and on whether the sender is a player. The console may only
	 * run tirage; a player may run sd to vote, tirage to close their own poll and sondage to open
	 * the first menu. Returns false on the early rejections of sd and tirage and true on every
	 * other path.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		// Built on every call, even from the console, but opened only by the sondage branch; its
		// trailing '§5' is what onClick matches to recognise this opening menu.
		Inventory inv_s_1 = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§5");
		// Console path: only tirage is served, and without any owner check, so the console can
		// close any open poll by its id.
		if (!(sender instanceof Player)){
			if(cmd.getName().equalsIgnoreCase("tirage")) {
				if(args.length >= 1) {
					// The poll id, the same value the creator's clickable draw line puts after
					// 'tirage'.
					String pass = args[0];
					// An id is open only while it is in verif; an unknown or already drawn id gets
					// the pollTaken message instead.
					if(main.verif.contains(pass)) {
						// Sum of all five counters, taken before any removal; answer slots the
						// poll does not use keep the zero they got at launch, so they add nothing
						// to the total.
						int total = (main.sondage_n_1.get(pass)) + (main.sondage_n_2.get(pass)) + (main.sondage_n_3.get(pass)) + (main.sondage_n_4.get(pass)) + (main.sondage_n_5.get(pass));
						Bukkit.broadcastMessage("");
						Bukkit.broadcastMessage(main.getConfig().getString("result").replace("&", "§"));
						Bukkit.broadcastMessage("");
						// Runs from 0 to the creator's answer count; index 0 matches no branch, so
						// answers 1 up to the count are printed. Shares use integer division:
						// counts 1, 2 and 0 give a total of 3 and lines of 33, 66 and 0 percent.
						// The total == 0 guard prints 0 for every answer of a poll nobody voted in
						// instead of dividing by zero.
						for (int i = 0 ; i <= (main.NR_sondage.get(main.sondage_player.get(pass))); i++) {
							if (i == 1) {
								Bukkit.broadcastMessage("•  " + main.Q_sondage_1.get(main.sondage_player.get(pass)) + " <-- " + (total == 0 ? 0 : (100 * (main.sondage_n_1.get(pass))/(total))) + " %");
							} else if (i == 2) {
								Bukkit.broadcastMessage("•  " + main.Q_sondage_2.get(main.sondage_player.get(pass)) + " <-- " + (total == 0 ? 0 : (100 * (main.sondage_n_2.get(pass))/(total))) + " %");
							} else if (i == 3) {
								Bukkit.broadcastMessage("•  " + main.Q_sondage_3.get(main.sondage_player.get(pass)) + " <-- " + (total == 0 ? 0 : (100 * (main.sondage_n_3.get(pass))/(total))) + " %");
							} else if (i == 4) {
								Bukkit.broadcastMessage("•  " + main.Q_sondage_4.get(main.sondage_player.get(pass)) + " <-- " + (total == 0 ? 0 : (100 * (main.sondage_n_4.get(pass))/(total))) + " %");
							} else if (i == 5) {
								Bukkit.broadcastMessage("•  " + main.Q_sondage_5.get(main.sondage_player.get(pass)) + " <-- " + (total == 0 ? 0 : (100 * (main.sondage_n_5.get(pass))/(total))) + " %");
							}
						}
						// Another open poll of this player still reads their question and answers: this poll's player
						// is then forgotten first, so that the removals below keep them.
						if(Collections.frequency(main.sondage_player.values(), main.sondage_player.get(pass)) > 1) {
							main.sondage_player.remove(pass);
						}
						// The creator-keyed maps are cleared through sondage_player. Apart from
						// the conditional removal above, its entry must stay until these lookups
						// are done, which is why it is removed last.
						main.NR_sondage.remove(main.sondage_player.get(pass));
						main.Q_sondage_1.remove(main.sondage_player.get(pass));
						main.Q_sondage_2.remove(main.sondage_player.get(pass));
						main.Q_sondage_3.remove(main.sondage_player.get(pass));
						main.Q_sondage_4.remove(main.sondage_player.get(pass));
						main.Q_sondage_5.remove(main.sondage_player.get(pass));
						main.Q_sondage.remove(main.sondage_player.get(pass));
						// Id-keyed entries follow: the five counters, the id in verif and the
						// voter set. Once the id leaves verif, any later /sd or /tirage with it is
						// refused.
						main.sondage_n_1.remove(pass);
						main.sondage_n_2.remove(pass);
						main.sondage_n_3.remove(pass);
						main.sondage_n_4.remove(pass);
						main.sondage_n_5.remove(pass);
						main.verif.remove(pass);
						main.sondage_votants.remove(pass);
						main.sondage_player.remove(pass);
					} else {
						sender.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("pollTaken").replace("&", "§"));
					}
				} else {
					// No id argument was given.
					sender.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("isNotFilled").replace("&", "§"));
				}
			} else {
				// Any command other than tirage from the console is refused with a fixed message.
				sender.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + "§6 Vous ne pouvez pas car vous n'êtes pas un joueur !");
			}
		} else {
			// Player path: the three command names are tested in separate if blocks rather than an
			// else-if chain, and each block acts only on its own name.
			Player player = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("sd")){
				// Expects /sd <answer> <id>, the form the broadcast answer lines run when clicked;
				// args[1] is the poll id and args[0] the answer number.
				if(args.length >= 2) {
					String pass = args[1];
					// The id must still be open; after a draw it is gone from verif and the vote
					// is refused.
					if(!(main.verif.contains(pass))) {
						player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("notValid").replace("&", "§"));
						return false;
					}
					if(!(main.verif.contains(pass))) {
						player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("notValid").replace("&", "§"));
						return false;
					}
					// A player who has already voted on this id is refused. The voter set for an
					// id is created only by the first vote below, so the outer containsKey avoids
					// reading a set that does not exist yet.
					if(main.sondage_votants.containsKey(pass)) {
						if(main.sondage_votants.get(pass).contains(player.getUniqueId())) {
							player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("alreadyVote").replace("&", "§"));
							return false;
						}
					}
					// Builds a one-character class from the creator's answer count. With 3 answers
					// the pattern is [1-3], so '1' to '3' pass while '4', '0' or '12' are refused.
					// The count is reached through the id's creator, which is why the id is
					// checked before this line.
					if(!args[0].matches("[1-" + main.NR_sondage.get(main.sondage_player.get(pass)) + "]")) {
						player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("notValid").replace("&", "§"));
						return false;
					}
					// The voter is recorded before the counter moves, and the set is created on
					// the first vote for this id; together with the check above, this limits each
					// player to one vote per id.
					main.sondage_votants.computeIfAbsent(pass, k -> new HashSet<UUID>()).add(player.getUniqueId());
					// The regex has already limited args[0] to one digit from 1 up to the answer
					// count, so one of these five branches applies. Each branch reads the chosen
					// counter, adds one and writes it back under the same id.
					if ((args[0]).equalsIgnoreCase("1")) {
						// The counter was set to 0 at launch, and the id was confirmed open above,
						// so the lookup finds a value to unbox.
						int x = (main.sondage_n_1.get(pass));
						x++;
						main.sondage_n_1.put(pass, x);
						player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("voteValid").replace("&", "§"));
					} else if ((args[0]).equalsIgnoreCase("2")) {
						int x = (main.sondage_n_2.get(pass));
						x++;
						main.sondage_n_2.put(pass, x);
						player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("voteValid").replace("&", "§"));
					} else if ((args[0]).equalsIgnoreCase("3")) {
						int x = (main.sondage_n_3.get(pass));
						x++;
						main.sondage_n_3.put(pass, x);
						player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("voteValid").replace("&", "§"));
					} else if ((args[0]).equalsIgnoreCase("4")) {
						int x = (main.sondage_n_4.get(pass));
						x++;
						main.sondage_n_4.put(pass, x);
						player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("voteValid").replace("&", "§"));
					} else if ((args[0]).equalsIgnoreCase("5")) {
						int x = (main.sondage_n_5.get(pass));
						x++;
						main.sondage_n_5.put(pass, x);
						player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("voteValid").replace("&", "§"));
					} else {
						player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("notValid").replace("&", "§"));
					}
				} else {
					player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("isNotFilled").replace("&", "§"));
				}
			}
			// Player draw: only the creator stored in sondage_player for this id may close it.
			// Anyone else gets the pollTaken message and false, just as for an unknown id.
			if(cmd.getName().equalsIgnoreCase("tirage")){
				if(args.length >= 1) {
					String pass = args[0];
					if(!(main.verif.contains(pass)) || !player.getUniqueId().equals(main.sondage_player.get(pass))) {
						player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("pollTaken").replace("&", "§"));
						return false;
					}
					// Same tally as the console path, taken before any entry is removed.
					int total = (main.sondage_n_1.get(pass)) + (main.sondage_n_2.get(pass)) + (main.sondage_n_3.get(pass)) + (main.sondage_n_4.get(pass)) + (main.sondage_n_5.get(pass));
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(main.getConfig().getString("result").replace("&", "§"));
					Bukkit.broadcastMessage("");
					// Same loop and integer percentages as the console branch, broadcast to every
					// player.
					for (int i = 0 ; i <= (main.NR_sondage.get(main.sondage_player.get(pass))); i++) {
						if (i == 1) {
							Bukkit.broadcastMessage("•  " + main.Q_sondage_1.get(main.sondage_player.get(pass)) + " <-- " + (total == 0 ? 0 : (100 * (main.sondage_n_1.get(pass))/(total))) + " %");
						} else if (i == 2) {
							Bukkit.broadcastMessage("•  " + main.Q_sondage_2.get(main.sondage_player.get(pass)) + " <-- " + (total == 0 ? 0 : (100 * (main.sondage_n_2.get(pass))/(total))) + " %");
						} else if (i == 3) {
							Bukkit.broadcastMessage("•  " + main.Q_sondage_3.get(main.sondage_player.get(pass)) + " <-- " + (total == 0 ? 0 : (100 * (main.sondage_n_3.get(pass))/(total))) + " %");
						} else if (i == 4) {
							Bukkit.broadcastMessage("•  " + main.Q_sondage_4.get(main.sondage_player.get(pass)) + " <-- " + (total == 0 ? 0 : (100 * (main.sondage_n_4.get(pass))/(total))) + " %");
						} else if (i == 5) {
							Bukkit.broadcastMessage("•  " + main.Q_sondage_5.get(main.sondage_player.get(pass)) + " <-- " + (total == 0 ? 0 : (100 * (main.sondage_n_5.get(pass))/(total))) + " %");
						}
					}
					// Another open poll of this player still reads their question and answers: this poll's player
					// is then forgotten first, so that the removals below keep them.
					if(Collections.frequency(main.sondage_player.values(), main.sondage_player.get(pass)) > 1) {
						main.sondage_player.remove(pass);
					}
					// Same clean-up order as the console path, with sondage_player removed last.
					main.NR_sondage.remove(main.sondage_player.get(pass));
					main.Q_sondage_1.remove(main.sondage_player.get(pass));
					main.Q_sondage_2.remove(main.sondage_player.get(pass));
					main.Q_sondage_3.remove(main.sondage_player.get(pass));
					main.Q_sondage_4.remove(main.sondage_player.get(pass));
					main.Q_sondage_5.remove(main.sondage_player.get(pass));
					main.Q_sondage.remove(main.sondage_player.get(pass));
					main.sondage_n_1.remove(pass);
					main.sondage_n_2.remove(pass);
					main.sondage_n_3.remove(pass);
					main.sondage_n_4.remove(pass);
					main.sondage_n_5.remove(pass);
					main.verif.remove(pass);
					main.sondage_votants.remove(pass);
					main.sondage_player.remove(pass);
				} else {
					// A player who gives no id gets the ifnoplayer message, not the isNotFilled
					// message used for the console.
					player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + main.getConfig().getString("ifnoplayer").replace("&", "§"));
				}
			}
			// Opens the first menu. When the player already has a stored question, the name tag
			// shows it after the label, so reopening the menu keeps the earlier question visible.
			if(cmd.getName().equalsIgnoreCase("sondage")){
				if( main.Q_sondage.containsKey(player.getUniqueId())) {
					inv_s_1.setItem(1, getItemlore(Material.NAME_TAG, main.getConfig().getString("QuestionSondage.BtnQuestionSondage").replace("&", "§") + " : " + main.Q_sondage.get(player.getUniqueId()), 1, 4, "A faire en 1er !"));
				} else {
					inv_s_1.setItem(1, getItemlore(Material.NAME_TAG, main.getConfig().getString("QuestionSondage.BtnQuestionSondage").replace("&", "§"), 1, 4, "A faire en 1er !"));
				}
				// Barrier in slot 22 closes the menu through onClick's '§5' block; the paper in
				// slot 7 carries the NomberResponses.btn1 label.
				inv_s_1.setItem(22, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
				inv_s_1.setItem(7, getItemlore(Material.PAPER, main.getConfig().getString("NomberResponses.btn1").replace("&", "§"), 1, 4, "A faire en 2eme !"));
				player.openInventory(inv_s_1);
			}
		}
		return true;
	}

	/**
	 * Runs for every inventory click on the server and routes by the view title through four
	 * independent if blocks, so one title can enter more than one block. Each block that matches
	 * ends by cancelling the click, so items cannot be taken out of these menus.
	 */
	@EventHandler
    public void onClick(InventoryClickEvent event) {
        
		// All five menus are created on each click, though at most one is opened. The suffix after
		// the configured name tells them apart: none for the question menu, and §a, §f, §r and §b
		// for the answer menus with 2, 3, 4 and 5 answers. The opening menu uses §5 and the count
		// menu §6.
		Inventory inv_s = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§"));
		Inventory inv_1_q_s = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§a");
		Inventory inv_2_q_s = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§f");
		Inventory inv_3_q_s = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§r");
		Inventory inv_4_q_s = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§b");
        // The view, clicker, item and click type are read once. The view is also handed to
        // anvilGuiOpen later, after the menu has been closed, so its title can still pick the menu
        // to rebuild.
        final InventoryView inv = event.getView();
        final Player player = (Player) event.getWhoClicked();
        final ItemStack current = event.getCurrentItem();
        final ClickType click = event.getClick();

        // A click with no current item, for example outside the window, is ignored before any
        // title test.
        if (current == null) {
            return;
        }

        // Question menu, opened again after the question anvil: the name tag edits the question,
        // the paper opens the answer-count menu, and the slime ball and barrier only close it.
        if (inv.getTitle().equalsIgnoreCase("§8" + main.getConfig().getString("namesInv").replace("&", "§"))) {
            // Shift-clicks are cancelled and stop here, before any button logic runs.
            if (click.equals(ClickType.SHIFT_RIGHT)) {
                event.setCancelled(true);
                return;
            }
            if (click.equals(ClickType.SHIFT_LEFT)) {
                event.setCancelled(true);
                return;
            }
            // Buttons are recognised by material alone, so any name tag, paper, slime ball or
            // barrier clicked in this menu triggers that button's action.
            if (current.getType() == Material.NAME_TAG) {
                player.closeInventory();
                // On completion the typed text becomes this player's question, replacing any
                // earlier one, and the question menu is rebuilt and opened with that text on the
                // name tag. onClose does nothing, so leaving the anvil without confirming stores
                // nothing.
                new AnvilGUI.Builder().onClose(closedPlayer -> {
                }).onComplete((anvilPlayer, text) -> {
                    sondage_name = text;
                    // Both branches leave the typed text stored as the player's question.
                    if( main.Q_sondage.containsKey(anvilPlayer.getUniqueId())) {
                    	main.Q_sondage.remove(player.getUniqueId());
                    	main.Q_sondage.put(anvilPlayer.getUniqueId(), text);
                    } else {
                    	main.Q_sondage.put(anvilPlayer.getUniqueId(), text);
                    }                        
                	// Right after storing, the name tag shows 'label : question'; the ' ?' label
                	// is the fallback when no question is stored for this UUID.
                	if( main.Q_sondage.containsKey(player.getUniqueId())) {
                        inv_s.setItem(1, getItem(Material.NAME_TAG, main.getConfig().getString("QuestionSondage.BtnQuestionSondage").replace("&", "§") + " : "+ main.Q_sondage.get(player.getUniqueId()), 1, 4));
                	} else {
                        inv_s.setItem(1, getItem(Material.NAME_TAG, main.getConfig().getString("QuestionSondage.BtnQuestionSondage").replace("&", "§") + " ?", 1, 4));
                	}
                    // In this layout cancel sits at 21 and validate at 23; in this block both only
                    // close the menu.
                    inv_s.setItem(21, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
                    inv_s.setItem(23, getItem(Material.SLIME_BALL, main.getConfig().getString("btValidate.name").replace("&", "§"), 1, main.getConfig().getInt("btValidate.modeldata")));
                    // This paper has a fixed label, while the copy built from the opening menu's
                    // anvil uses the NomberResponses.btn1 config text.
                    inv_s.setItem(7, getItem(Material.PAPER, "§fCombien de réponses", 1, 4));
                	player.openInventory(inv_s);
                	return AnvilGUI.Response.close();
                }).text("Entre la question du sondage").item(new ItemStack(Material.PAPER)).title("Question du sondage ?").plugin(main).open(player);

        	} else if (current.getType() == Material.PAPER) {
                player.closeInventory();
                // Answer-count menu, marked by the '§6' suffix. The info paper in slot 11 starts
                // as a stack of 2, and its stack size is the counter that the two buttons change.
                Inventory inv_nq = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§6");
                inv_nq.setItem(18, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
                inv_nq.setItem(26, getItem(Material.SLIME_BALL, main.getConfig().getString("btValidate.name").replace("&", "§"), 1, main.getConfig().getInt("btValidate.modeldata")));
                inv_nq.setItem(11, getItem(Material.PAPER, main.getConfig().getString("NomberResponses.info").replace("&", "§"), 2, 5));
                inv_nq.setItem(6, getItem(Material.BIRCH_BUTTON, main.getConfig().getString("NomberResponses.btnAdd").replace("&", "§"), 1, 4));
                inv_nq.setItem(24, getItem(Material.ACACIA_BUTTON, main.getConfig().getString("NomberResponses.btnRemove").replace("&", "§"), 1, 4));
                
                player.openInventory(inv_nq);
                
            } else if (current.getType() == Material.SLIME_BALL) {
                player.closeInventory();
            } else if (current.getType() == Material.BARRIER) {
                player.closeInventory();
            }
            // Cancelled for every other click as well, so nothing can be moved out of this menu.
            event.setCancelled(true);
        }
        
        // Opening menu from /sondage: here only the name tag acts, through the same question anvil
        // as above. The anvil then opens the question menu with a barrier at 22 and the btn1 paper
        // at 7.
        if (inv.getTitle().equalsIgnoreCase("§8" + (main.getConfig().getString("namesInv")).replace("&", "§") + "§5")) {
            if (click.equals(ClickType.SHIFT_RIGHT)) {
                event.setCancelled(true);
                return;
            }
            if (click.equals(ClickType.SHIFT_LEFT)) {
                event.setCancelled(true);
                return;
            }
            if (current.getType() == Material.NAME_TAG) {
                player.closeInventory();
                new AnvilGUI.Builder().onClose(closedPlayer -> {
                }).onComplete((anvilPlayer, text) -> {
                	sondage_name = text;
                    if( main.Q_sondage.containsKey(anvilPlayer.getUniqueId())) {
                    	main.Q_sondage.remove(player.getUniqueId());
                    	main.Q_sondage.put(anvilPlayer.getUniqueId(), text);
                    } else {
                    	main.Q_sondage.put(anvilPlayer.getUniqueId(), text);
                    }  
                	if( main.Q_sondage.containsKey(player.getUniqueId())) {
                		inv_s.setItem(1, getItem(Material.NAME_TAG, main.getConfig().getString("QuestionSondage.BtnQuestionSondage").replace("&", "§") + " : "+ main.Q_sondage.get(player.getUniqueId()), 1, 4));
                	} else {
                        inv_s.setItem(1, getItem(Material.NAME_TAG, main.getConfig().getString("QuestionSondage.BtnQuestionSondage").replace("&", "§") + " ?", 1, 4));
                	}
                	// Barrier here sits at 22, unlike the 21 used when the question menu is built
                	// from its own name tag.
                	inv_s.setItem(22, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
                    inv_s.setItem(7, getItem(Material.PAPER, main.getConfig().getString("NomberResponses.btn1").replace("&", "§"), 1, 4));
                	player.openInventory(inv_s);
                	return AnvilGUI.Response.close();
                }).text(main.getConfig().getString("QuestionSondage.PaperAnvilText").replace("&", "§")).item(new ItemStack(Material.PAPER)).title(main.getConfig().getString("QuestionSondage.InvAnvilTitel").replace("&", "§")).plugin(main).open(player);
            } else if (current.getType() == Material.BARRIER) {
                player.closeInventory();
            }
            event.setCancelled(true);
        }
        
        // Count menu: the buttons adjust the slot 11 stack and the slime ball confirms the count.
        if (inv.getTitle().equalsIgnoreCase("§8" + (main.getConfig().getString("namesInv")).replace("&", "§") + "§6")) {
            if (click.equals(ClickType.SHIFT_RIGHT)) {
                event.setCancelled(true);
                return;
            }
            if (click.equals(ClickType.SHIFT_LEFT)) {
                event.setCancelled(true);
                return;
            }
        	// Birch adds one and acacia removes one, and the bounds keep the count between 2 and
        	// 5. At 5 another add is cancelled with the stack unchanged; at 2 another remove is
        	// handled the same way.
        	if (current.getType() == Material.BIRCH_BUTTON) {
        		// The count is read from the open view's slot 11 rather than kept in a field, so
        		// each player's open count menu carries its own value.
        		Byte amount = (byte) inv.getItem(11).getAmount();
        		if((amount.byteValue()) == 5){
                    event.setCancelled(true);
        			return;
        		}
        		// The value stays in the 2 to 5 range because the bound is checked first, so the
        		// byte cast cannot wrap.
        		amount = (byte) (amount.byteValue() + 1);
            	inv.getItem(11).setAmount(amount.byteValue());
            } else if (current.getType() == Material.ACACIA_BUTTON) {
        		Byte amount = (byte) inv.getItem(11).getAmount();
        		if((amount.byteValue()) == 2){
                    event.setCancelled(true);
        			return;
        		}
        		amount = (byte) (amount.byteValue() - 1);
            	inv.getItem(11).setAmount(amount.byteValue());
            } else if (current.getType() == Material.SLIME_BALL) {
        		// Confirm: the stack size becomes the player's answer count, overwriting any
        		// earlier one; both branches store the same value. The count then decides which
        		// answer menu opens, and each menu shows the answers already typed for this
        		// player.
        		Byte amount = (byte) inv.getItem(11).getAmount();
                if( main.NR_sondage.containsKey(player.getUniqueId())) {
                	main.NR_sondage.put(player.getUniqueId(), amount);
                } else {
                	main.NR_sondage.put(player.getUniqueId(), amount); 
                }  
                player.closeInventory();
                
                // Paper slots per count: 2 answers at 12 and 14, 3 at 11, 13 and 15, 4 at 10, 12,
                // 14 and 16, 5 at 9, 11, 13, 15 and 17. Every answer menu has a barrier at 18 and
                // a slime ball at 26.
                if ((amount.byteValue()) == 2) {
                	
                	if( main.Q_sondage_1.containsKey(player.getUniqueId())) {
                		inv_1_q_s.setItem(12, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§") + " : " + main.Q_sondage_1.get(player.getUniqueId()), 1, 5));
                	} else {
                		inv_1_q_s.setItem(12, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§"), 1, 5));
                	}
                	if( main.Q_sondage_2.containsKey(player.getUniqueId())) {
                		inv_1_q_s.setItem(14, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§") + " : " + main.Q_sondage_2.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_1_q_s.setItem(14, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§"), 1, 5));
                	}
                    inv_1_q_s.setItem(18, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
                    inv_1_q_s.setItem(26, getItem(Material.SLIME_BALL, main.getConfig().getString("btValidate.name").replace("&", "§"), 1, main.getConfig().getInt("btValidate.modeldata")));

                	player.openInventory(inv_1_q_s);
                	
                } else if ((amount.byteValue()) == 3) {
                	
                	if( main.Q_sondage_1.containsKey(player.getUniqueId())) {
                		inv_2_q_s.setItem(11, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§") + " : " + main.Q_sondage_1.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_2_q_s.setItem(11, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§"), 1, 5));
                	}
                	if( main.Q_sondage_2.containsKey(player.getUniqueId())) {
                		inv_2_q_s.setItem(13, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§") + " : " + main.Q_sondage_2.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_2_q_s.setItem(13, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§"), 1, 5));
                	}
                	if( main.Q_sondage_3.containsKey(player.getUniqueId())) {
                		inv_2_q_s.setItem(15, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§") + " : " + main.Q_sondage_3.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_2_q_s.setItem(15, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§"), 1, 5));
                	}
                    inv_2_q_s.setItem(18, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
                    inv_2_q_s.setItem(26, getItem(Material.SLIME_BALL, main.getConfig().getString("btValidate.name").replace("&", "§"), 1, main.getConfig().getInt("btValidate.modeldata")));

                	player.openInventory(inv_2_q_s);
                	
                } else if ((amount.byteValue()) == 4) {

                	if( main.Q_sondage_1.containsKey(player.getUniqueId())) {
                		inv_3_q_s.setItem(10, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§") + " : " + main.Q_sondage_1.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_3_q_s.setItem(10, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§"), 1, 5));
                	}
                	if( main.Q_sondage_2.containsKey(player.getUniqueId())) {
                		inv_3_q_s.setItem(12, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§") + " : " + main.Q_sondage_2.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_3_q_s.setItem(12, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§"), 1, 5));
                	}
                	if( main.Q_sondage_3.containsKey(player.getUniqueId())) {
                		inv_3_q_s.setItem(14, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§") + " : " + main.Q_sondage_3.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_3_q_s.setItem(14, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§"), 1, 5));
                	}
                	if( main.Q_sondage_4.containsKey(player.getUniqueId())) {
                		inv_3_q_s.setItem(16, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q4").replace("&", "§") + " : " + main.Q_sondage_4.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_3_q_s.setItem(16, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q4").replace("&", "§"), 1, 5));
                	}
                    inv_3_q_s.setItem(18, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
                    inv_3_q_s.setItem(26, getItem(Material.SLIME_BALL, main.getConfig().getString("btValidate.name").replace("&", "§"), 1, main.getConfig().getInt("btValidate.modeldata")));

                	player.openInventory(inv_3_q_s);

                } else if ((amount.byteValue()) == 5) {
                	
                	if( main.Q_sondage_1.containsKey(player.getUniqueId())) {
                		inv_4_q_s.setItem(9, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§") + " : " + main.Q_sondage_1.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_4_q_s.setItem(9, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§"), 1, 5));
                	}
                	if( main.Q_sondage_2.containsKey(player.getUniqueId())) {
                		inv_4_q_s.setItem(11, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§") + " : " + main.Q_sondage_2.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_4_q_s.setItem(11, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§"), 1, 5));
                	}
                	if( main.Q_sondage_3.containsKey(player.getUniqueId())) {
                		inv_4_q_s.setItem(13, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§") + " : " + main.Q_sondage_3.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_4_q_s.setItem(13, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§"), 1, 5));
                	}
                	if( main.Q_sondage_4.containsKey(player.getUniqueId())) {
                		inv_4_q_s.setItem(15, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q4").replace("&", "§") + " : " + main.Q_sondage_4.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_4_q_s.setItem(15, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q4").replace("&", "§"), 1, 5));
                	}
                	if( main.Q_sondage_5.containsKey(player.getUniqueId())) {
                		inv_4_q_s.setItem(17, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q5").replace("&", "§") + " : " + main.Q_sondage_5.get(player.getUniqueId()), 1, 5));                            
                	} else {
                		inv_4_q_s.setItem(17, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q5").replace("&", "§"), 1, 5));
                	}
                    inv_4_q_s.setItem(18, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
                    inv_4_q_s.setItem(26, getItem(Material.SLIME_BALL, main.getConfig().getString("btValidate.name").replace("&", "§"), 1, main.getConfig().getInt("btValidate.modeldata")));
                	player.openInventory(inv_4_q_s);
                }
                
            } else if (current.getType() == Material.BARRIER) {
                player.closeInventory();
            }
            event.setCancelled(true);
        }
        
        // Answer menus: any title made of the configured name plus a further colour code, except
        // the count menu's §6. The opening menu's §5 title also passes this test, so its clicks
        // reach this block after the one above.
        if (inv.getTitle().contains("§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§") && !inv.getTitle().equalsIgnoreCase("§8" + main.getConfig().getString("namesInv").replace("&","§") + "§6")) {
            if (click.equals(ClickType.SHIFT_RIGHT)) {
                event.setCancelled(true);
                return;
            }
            if (click.equals(ClickType.SHIFT_LEFT)) {
                event.setCancelled(true);
                return;
            }
            // A paper opens the anvil for the answer whose bare label it carries. Once an answer
            // is filled, its label reads 'label : text' and matches none of the five tests, so a
            // click on it only closes the menu.
            if (current.getType() == Material.PAPER) {
            	player.closeInventory();
            	if (current.hasItemMeta() && (current.getItemMeta()).getDisplayName().equalsIgnoreCase(main.getConfig().getString("ItQuestion.Q1").replace("&", "§"))) {                    	
                    	// Completion stores the text in that answer's per-player map and calls
                    	// anvilGuiOpen with the view clicked in, whose title decides which answer
                    	// menu is rebuilt and reopened.
                    	new AnvilGUI.Builder().onClose(closedPlayer -> {
                        }).onComplete((anvilPlayer, text) -> {
                        	// Answers are stored per player, not per poll id, so a new text here
                        	// is also what a later /tirage of any open poll by this player prints.
                        	main.Q_sondage_1.put(anvilPlayer.getUniqueId(), text);
							anvilGuiOpen(player, inv);
                        	return AnvilGUI.Response.close();
                        }).text(main.getConfig().getString("TextPaperAnvil.Q1").replace("&", "§")).item(new ItemStack(Material.PAPER)).title(main.getConfig().getString("InvAnvilTitel.Q1").replace("&", "§")).plugin(main).open(player);
            	} else if (current.hasItemMeta() && (current.getItemMeta()).getDisplayName().equalsIgnoreCase(main.getConfig().getString("ItQuestion.Q2").replace("&", "§"))) { 
                    	new AnvilGUI.Builder().onClose(closedPlayer -> {
                        }).onComplete((anvilPlayer, text) -> {
                        	main.Q_sondage_2.put(anvilPlayer.getUniqueId(), text);
							anvilGuiOpen(player, inv);
                        	return AnvilGUI.Response.close();
                        }).text(main.getConfig().getString("TextPaperAnvil.Q2").replace("&", "§")).item(new ItemStack(Material.PAPER)).title(main.getConfig().getString("InvAnvilTitel.Q2").replace("&", "§")).plugin(main).open(player);
            	} else if (current.hasItemMeta() && (current.getItemMeta()).getDisplayName().equalsIgnoreCase(main.getConfig().getString("ItQuestion.Q3").replace("&", "§"))) { 
                    	new AnvilGUI.Builder().onClose(closedPlayer -> {
                        }).onComplete((anvilPlayer, text) -> {
                        	main.Q_sondage_3.put(anvilPlayer.getUniqueId(), text);
							anvilGuiOpen(player, inv);
                        	return AnvilGUI.Response.close();
                        }).text(main.getConfig().getString("TextPaperAnvil.Q3").replace("&", "§")).item(new ItemStack(Material.PAPER)).title(main.getConfig().getString("InvAnvilTitel.Q3").replace("&", "§")).plugin(main).open(player);
            	} else if (current.hasItemMeta() && (current.getItemMeta()).getDisplayName().equalsIgnoreCase(main.getConfig().getString("ItQuestion.Q4").replace("&", "§"))) { 
                    	new AnvilGUI.Builder().onClose(closedPlayer -> {
                        }).onComplete((anvilPlayer, text) -> {
                        	main.Q_sondage_4.put(anvilPlayer.getUniqueId(), text);
							anvilGuiOpen(player, inv);
                        	return AnvilGUI.Response.close();
                        }).text(main.getConfig().getString("TextPaperAnvil.Q4").replace("&", "§")).item(new ItemStack(Material.PAPER)).title(main.getConfig().getString("InvAnvilTitel.Q4").replace("&", "§")).plugin(main).open(player);
            	} else if (current.hasItemMeta() && (current.getItemMeta()).getDisplayName().equalsIgnoreCase(main.getConfig().getString("ItQuestion.Q5").replace("&", "§"))) { 
                    	new AnvilGUI.Builder().onClose(closedPlayer -> {
                        }).onComplete((anvilPlayer, text) -> {
                        	main.Q_sondage_5.put(anvilPlayer.getUniqueId(), text);
							anvilGuiOpen(player, inv);
                        	return AnvilGUI.Response.close();
                        }).text(main.getConfig().getString("TextPaperAnvil.Q5").replace("&", "§")).item(new ItemStack(Material.PAPER)).title(main.getConfig().getString("InvAnvilTitel.Q5").replace("&", "§")).plugin(main).open(player);
            	}
            } else if (current.getType() == Material.SLIME_BALL) {
                // Launch needs both an answer count and a question stored for this player. Without
                // either, the click only closes the menu.
                if( main.NR_sondage.containsKey(player.getUniqueId()) && main.Q_sondage.containsKey(player.getUniqueId())) {
    				for(int i = 1; i <=15; i++) {
    	                Bukkit.broadcastMessage("");
    				}
                    // Draws ids until one is not in verif. Each collision draws again and sets i
                    // back to 1, so the loop ends only after a full run of checks finds the
                    // current id free, and the new poll never reuses an open id.
                    String pass = new_pass();
                    for (int i = 1; i <= 10; i++) {
						if(main.verif.contains(pass)) {
							pass = new_pass();
							i = 1;
						}
                    }
					// Registers the poll: the id goes into verif, all five counters start at 0
					// whatever the answer count, and sondage_player links the id to the creator
					// whose question and answer maps hold its texts.
					main.verif.add(pass);
					main.sondage_n_1.put(pass, 0);
					main.sondage_n_2.put(pass, 0);
					main.sondage_n_3.put(pass, 0);
					main.sondage_n_4.put(pass, 0);
					main.sondage_n_5.put(pass, 0);
					main.sondage_player.put(pass, player.getUniqueId());
                    // The id is also written to standard output, colour codes included.
                    System.out.println("§7[§cInfo§7]§6 Id du sondage : §e" + pass);
                    Bukkit.broadcastMessage("");
                    Bukkit.broadcastMessage(main.getConfig().getString("question").replace("&", "§"));
                    Bukkit.broadcastMessage("");
                    // The question is read from the creator's entry and prefixed with a green
                    // colour code.
                    Bukkit.broadcastMessage("§a" + main.Q_sondage.get(player.getUniqueId()));
                    Bukkit.broadcastMessage("");
					// One clickable line per answer, from 1 up to the count. Clicking runs '/sd n
					// id', so the answer number and the id reach onCommand as args[0] and args[1].
					for (int i = 0 ; i <= (main.NR_sondage.get(player.getUniqueId())); i++) {
						if (i == 1) {
							Bukkit.spigot().broadcast(msg(player, (main.getConfig().getString("msgHoverChat").replace("&", "§")), "•  " + main.Q_sondage_1.get(player.getUniqueId()), ("sd 1 " + pass)));
						} else if (i == 2) {
							Bukkit.spigot().broadcast(msg(player, (main.getConfig().getString("msgHoverChat").replace("&", "§")), "•  " + main.Q_sondage_2.get(player.getUniqueId()), ("sd 2 " + pass)));
						} else if (i == 3) {
							Bukkit.spigot().broadcast(msg(player, (main.getConfig().getString("msgHoverChat").replace("&", "§")), "•  " + main.Q_sondage_3.get(player.getUniqueId()), ("sd 3 " + pass)));
						} else if (i == 4) {
							Bukkit.spigot().broadcast(msg(player, (main.getConfig().getString("msgHoverChat").replace("&", "§")), "•  " + main.Q_sondage_4.get(player.getUniqueId()), ("sd 4 " + pass)));
						} else if (i == 5) {
							Bukkit.spigot().broadcast(msg(player, (main.getConfig().getString("msgHoverChat").replace("&", "§")), "•  " + main.Q_sondage_5.get(player.getUniqueId()), ("sd 5 " + pass)));
						}
					}
                    Bukkit.broadcastMessage("");
                    Bukkit.broadcastMessage("");
                    // Only the creator gets the clickable draw line, which runs '/tirage id',
                    // followed by the same command as plain text.
                    player.spigot().sendMessage(msg(player, ("§7§oClickez pour faire le tirage !"), (main.getConfig().getString("prefix").replace("&", "§")) + ("§a Pour faire le tirage du sondage clickez sur le message !"), ("tirage " + pass)));
                    player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + "§a ou faites §e/tirage " + pass + " !");
                }
                // The menu closes whether or not the poll was launched.
                player.closeInventory();
            } else if (current.getType() == Material.BARRIER) {
                player.closeInventory();
            }
            event.setCancelled(true);
        }
        
    }
	
	/**
	 * Builds an id from a random letter, a random number and another random letter; for example
	 * the letters k and q around the number 42 give 'k42q'. Whether the id is already in use is
	 * checked by the caller, which draws again while verif holds the result.
	 */
	public String new_pass() {
		Random r = new Random();
		// nextInt(bound) returns 0 to bound − 1, so with 'Nombre Pass' at 100 the middle part runs
		// from 0 to 99. The config value must be positive, since Random.nextInt throws on a bound
		// of zero or less.
		int random = r.nextInt(main.getConfig().getInt("Nombre Pass"));
		// Split on ', ' into an array of the 26 lowercase letters.
		String list = "a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z";
		String[] list_dec = list.split(", ");
		// The two letters are drawn independently, so both ends may be the same letter.
		return list_dec[r.nextInt(list_dec.length)] + random + list_dec[r.nextInt(list_dec.length)];
	}
	
	/**
	 * Rebuilds the answer menu that matches the title of the given view, fills each paper with the
	 * answer stored for this player, and opens it; a title matching none of the four answer
	 * suffixes opens nothing. Called after each answer anvil completes, so the player returns to
	 * the same menu with the new text shown.
	 */
	public void anvilGuiOpen(Player player, InventoryView inv) {
		// Titles are built exactly as in onClick, so the rebuilt menu is again matched by the
		// answer-menu block there.
		Inventory inv_1_q_s = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§a");
		Inventory inv_2_q_s = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§f");
		Inventory inv_3_q_s = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§r");
		Inventory inv_4_q_s = Bukkit.createInventory(null, 27, "§8" + main.getConfig().getString("namesInv").replace("&", "§") + "§b");
		// The two-answer menu rebuilt here puts its papers at 11 and 15, while the count menu
		// first opens it with them at 12 and 14.
		if (inv.getTitle().equalsIgnoreCase("§8" + (main.getConfig().getString("namesInv")).replace("&", "§") + "§a")) {
        	if( main.Q_sondage_1.containsKey(player.getUniqueId())) {
        		inv_1_q_s.setItem(11, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§") + " : " + main.Q_sondage_1.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_1_q_s.setItem(11, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§"), 1, 5));
        	}
        	if( main.Q_sondage_2.containsKey(player.getUniqueId())) {
        		inv_1_q_s.setItem(15, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§") + " : " + main.Q_sondage_2.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_1_q_s.setItem(15, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§"), 1, 5));
        	}
            inv_1_q_s.setItem(18, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
            inv_1_q_s.setItem(26, getItem(Material.SLIME_BALL, main.getConfig().getString("btValidate.name").replace("&", "§"), 1, main.getConfig().getInt("btValidate.modeldata")));
        	player.openInventory(inv_1_q_s);
		} else if (inv.getTitle().equalsIgnoreCase("§8" + (main.getConfig().getString("namesInv")).replace("&", "§") + "§f")) {
        	if( main.Q_sondage_1.containsKey(player.getUniqueId())) {
        		inv_2_q_s.setItem(11, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§") + " : " + main.Q_sondage_1.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_2_q_s.setItem(11, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§"), 1, 5));
        	}
        	if( main.Q_sondage_2.containsKey(player.getUniqueId())) {
        		inv_2_q_s.setItem(13, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§") + " : " + main.Q_sondage_2.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_2_q_s.setItem(13, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§"), 1, 5));
        	}
        	if( main.Q_sondage_3.containsKey(player.getUniqueId())) {
        		inv_2_q_s.setItem(15, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§") + " : " + main.Q_sondage_3.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_2_q_s.setItem(15, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§"), 1, 5));
        	}
            inv_2_q_s.setItem(18, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
            inv_2_q_s.setItem(26, getItem(Material.SLIME_BALL, main.getConfig().getString("btValidate.name").replace("&", "§"), 1, main.getConfig().getInt("btValidate.modeldata")));
        	player.openInventory(inv_2_q_s);
		} else if (inv.getTitle().equalsIgnoreCase("§8" + (main.getConfig().getString("namesInv")).replace("&", "§") + "§r")) {
        	if( main.Q_sondage_1.containsKey(player.getUniqueId())) {
        		inv_3_q_s.setItem(10, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§") + " : " + main.Q_sondage_1.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_3_q_s.setItem(10, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§"), 1, 5));
        	}
        	if( main.Q_sondage_2.containsKey(player.getUniqueId())) {
        		inv_3_q_s.setItem(12, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§") + " : " + main.Q_sondage_2.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_3_q_s.setItem(12, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§"), 1, 5));
        	}
        	if( main.Q_sondage_3.containsKey(player.getUniqueId())) {
        		inv_3_q_s.setItem(14, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§") + " : " + main.Q_sondage_3.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_3_q_s.setItem(14, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§"), 1, 5));
        	}
        	if( main.Q_sondage_4.containsKey(player.getUniqueId())) {
        		inv_3_q_s.setItem(16, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q4").replace("&", "§") + " : " + main.Q_sondage_4.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_3_q_s.setItem(16, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q4").replace("&", "§"), 1, 5));
        	}
            inv_3_q_s.setItem(18, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
            inv_3_q_s.setItem(26, getItem(Material.SLIME_BALL, main.getConfig().getString("btValidate.name").replace("&", "§"), 1, main.getConfig().getInt("btValidate.modeldata")));
        	player.openInventory(inv_3_q_s);
		} else if (inv.getTitle().equalsIgnoreCase("§8" + (main.getConfig().getString("namesInv")).replace("&", "§") + "§b")) {
        	if( main.Q_sondage_1.containsKey(player.getUniqueId())) {
        		inv_4_q_s.setItem(9, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§") + " : " + main.Q_sondage_1.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_4_q_s.setItem(9, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q1").replace("&", "§"), 1, 5));
        	}
        	if( main.Q_sondage_2.containsKey(player.getUniqueId())) {
        		inv_4_q_s.setItem(11, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§") + " : " + main.Q_sondage_2.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_4_q_s.setItem(11, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q2").replace("&", "§"), 1, 5));
        	}
        	if( main.Q_sondage_3.containsKey(player.getUniqueId())) {
        		inv_4_q_s.setItem(13, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§") + " : " + main.Q_sondage_3.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_4_q_s.setItem(13, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q3").replace("&", "§"), 1, 5));
        	}
        	if( main.Q_sondage_4.containsKey(player.getUniqueId())) {
        		inv_4_q_s.setItem(15, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q4").replace("&", "§") + " : " + main.Q_sondage_4.get(player.getUniqueId()), 1, 5));
        	} else {
        		inv_4_q_s.setItem(15, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q4").replace("&", "§"), 1, 5));
        	}
        	if( main.Q_sondage_5.containsKey(player.getUniqueId())) {
        		inv_4_q_s.setItem(17, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q5").replace("&", "§") + " : " + main.Q_sondage_5.get(player.getUniqueId()), 1, 5));                            
        	} else {
        		inv_4_q_s.setItem(17, getItem(Material.PAPER, main.getConfig().getString("ItQuestion.Q5").replace("&", "§"), 1, 5));
        	}
            inv_4_q_s.setItem(18, getItem(Material.BARRIER, main.getConfig().getString("btCancel.name").replace("&", "§"), 1, main.getConfig().getInt("btCancel.modeldata")));
            inv_4_q_s.setItem(26, getItem(Material.SLIME_BALL, main.getConfig().getString("btValidate.name").replace("&", "§"), 1, main.getConfig().getInt("btValidate.modeldata")));
        	player.openInventory(inv_4_q_s);
		}
	}
		
	/**
	 * A single item with an optional display name and no custom model data; a null name keeps the
	 * material's default name.
	 */
	public ItemStack getItem1(Material material, String customName) {
		ItemStack it = new ItemStack(material, 1);
		ItemMeta itM = it.getItemMeta();
		if (customName != null)
			itM.setDisplayName(customName);	
		it.setItemMeta(itM);
		return it;
	}

	/**
	 * A stack of nombre items with an optional display name and the given custom model data. Menu
	 * code relies on the stack size as state, as the answer-count paper does when it starts at 2.
	 */
	public ItemStack getItem(Material material, String customName, int nombre, int modeldata) {
		ItemStack it = new ItemStack(material, nombre);
		ItemMeta itM = it.getItemMeta();
		if (customName != null)
		itM.setDisplayName(customName);
		// Custom model data is set even when the name is null. Callers pass 4 or 5 for plain menu
		// items and a config value for the cancel and validate buttons.
		itM.setCustomModelData(modeldata);	
		it.setItemMeta(itM);
		return it;
	}

	/**
	 * Same as getItem plus a single lore line; used for the name tag and paper of the opening
	 * menu.
	 */
	public ItemStack getItemlore(Material material, String customName, int nombre, int modeldata, String lore) {
		ItemStack it = new ItemStack(material, nombre);
		ItemMeta itM = it.getItemMeta();
		if (customName != null)
		itM.setDisplayName(customName);
		itM.setCustomModelData(modeldata);
		// Arrays.asList wraps the one string as a one-line lore list.
		itM.setLore(Arrays.asList(lore));
		it.setItemMeta(itM);
		return it;
	}
	
	/**
	 * Chat component showing msg, with hover text hover, that makes the client run '/' + cmd when
	 * clicked. The poll lines pass 'sd n id' and the draw line passes 'tirage id'.
	 */
	private TextComponent msg(Player player, String hover, String msg, String cmd) {
        final TextComponent message = new TextComponent(msg);
        // RUN_COMMAND makes the client send the text as a command, and the slash is added here, so
        // callers pass the command without it.
        message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + cmd));
        message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, (new ComponentBuilder(hover)).create()));
        return message;
    }
	
}
