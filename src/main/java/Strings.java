/*
 * Builds a table that maps English on-screen text to Russian text, and answers lookups according
 * to a two-letter locale. The constructor keeps the GameScreen and calls init. init reduces locale
 * to "ru" or "en", then fills the table with shared menu labels plus the help and rule lines of
 * whichever game gs.game selects. Callers pass display strings to get. In English it returns the
 * key unchanged; in Russian it returns the stored entry, or a marker when no entry matches.
 * Because init reads both locale and gs.game, a change to either takes effect only after init runs
 * again.
 */
import java.util.Hashtable;

public class Strings {

    /**
     * Raw Hashtable used with String keys and String values; get casts each value back to String.
     * Keys must match the caller's text exactly, including dots and trailing spaces.
     */
    private Hashtable translations = null;
    /**
     * Holds whatever the caller assigned until init runs, which then replaces it with the literal
     * "ru" or "en". It is null when the object is constructed, so the first init always picks
     * English. A value set before init must have at least two characters, since init takes its
     * first two.
     */
    public String locale;
    /**
     * Supplies the game selector that init reads; it must be non-null whenever init runs, because
     * init dereferences it to choose which help text to load.
     */
    public GameScreen gs = null;

    /**
     * locale is still null at this point, so the table built by this call serves English mode. To
     * switch to Russian, set locale and call init again.
     */
    public Strings(GameScreen gs) {
    this.gs = gs;
    this.init();
    }
   
    /**
     * Can be called again at any time; each call discards the old table and reloads it for the
     * current locale and gs.game. The table is filled the same way in both locales; only get
     * consults locale.
     */
    public void init() {

    // Starting from a new Hashtable means that switching from game 1 to game 2 drops game 1's rule
    // lines. Otherwise they would stay mixed with the new game's lines under shared keys such as "
    // ".
    translations = null;
    translations=new Hashtable();


    if(this.locale != null) {
    // Keeps only the language part and lowercases it, e.g. "RU-ru" becomes "ru" and "en_US"
    // becomes "en". A value shorter than two characters makes substring throw
    // StringIndexOutOfBoundsException.
    locale = this.locale.substring(0,2).toLowerCase();
    } else {
    locale = "en";
    }

                // Every result other than "ru" collapses to "en", e.g. "de" becomes "en".
                // Assigning the literal matters because get compares locale to "ru" by reference,
                // and this literal is the same interned instance as the one in get.
                if(locale.compareTo("ru")==0 ) {
                locale="ru";
                } else {
                locale="en";
                }

                // only the Russian table is filled; get() returns the key itself for English
                translations.put("Loading","Загрузка");
                translations.put("Continue","Продолжить");
                translations.put("New.Games","Новая.игра");
                translations.put("Poker","Покер");
                translations.put("Solitaire","Солитер");
                translations.put("Lucky.5","Счастливая5");
                translations.put("Options","Настройки");
                translations.put("Help","Помощь");
                translations.put("HI-Scores","Рекорды");
                translations.put("About","О.Программе");
                translations.put("Exit","Выход");
                // The key carries a trailing space, so get("Scores") without it finds no entry and
                // yields the marker in Russian mode. Callers must pass the exact spelling.
                translations.put("Scores ","Очки ");
                translations.put("Enter.Name","Введите.имя");
                translations.put("Melody.ON","Мелодия.вкл");
                translations.put("Melody.OFF","Мелодиявыкл");
                translations.put("Sounds.ON","Звуки.вкл");
                translations.put("Sounds.OFF","Звуки.выкл");
                translations.put("Language","Язык");
                translations.put("Controls","Управление");
                // The language label maps to the other language's name. In English mode get
                // returns "Русский" unchanged; in Russian it returns "English". Either way the
                // label shows the name of the language not currently in use.
                translations.put("Русский","English");

                translations.put("Are.you.sure?","вы.уверены?");
                translations.put("On.time","На.время");
                translations.put("performance","С.заданием");
                translations.put("Practice","Разминка");
                translations.put("Menu","Меню");
                translations.put("GAME.OVER","КОНЕЦ.ИГРЫ");
                translations.put("You.Win","Вы.Выиграли");
                translations.put("YOU.LOSE","Вы.Проиграли");
                translations.put("Back","Назад");
                translations.put("No","Нет");
                translations.put("Yes","Да");
                translations.put("Return","Возврат");
                translations.put("DEAL","Раздача");
                translations.put("Deck.","рубаха.");
                translations.put("Fon.","Фон.");
                translations.put("Table.1","Стол.1");
                translations.put("Table.2","Стол.2");


                translations.put("Start","Старт");
                translations.put("Draw.1","Сдача.1");
                translations.put("Draw.3","Сдача.3");
                translations.put("Standard","Стандарт");
                translations.put("Difficult","Сложно");

                // Each control line is one key. The Russian values drop the arrow-key wording, so
                // only the number prefix remains in Russian.
                translations.put("2,UP-cursor up.","2-курсор вверх");
                translations.put("8,DOWN-cursor down.","8-курсор вниз");
                translations.put("4,LEFT-cursor left.","4-курсор влево");
                translations.put("6,RIGHT-cursor right.","6-курсор вправо");

                // Only one branch runs, so keys reused across games (" ", "You", the hand names)
                // hold the text of the selected game alone. A gs.game value other than 1, 2 or 3
                // loads just the common entries above. Every rule line then comes back as the
                // marker in Russian mode.
                if(gs.game==1) {
                translations.put("3-move cursor on a pack.","3-курсор на колоду");
                translations.put("5,OK-Choose card,","5-выбор карты,");
                translations.put("Move the chosen card","перенос выбранной карты");
                translations.put("to the cursor,","на место курсора,");
                translations.put("Flip card (turn it).","открыть карту.");

                // Rule text is stored line by line: each English line is a key, and its value is
                // the Russian line shown in the same position. The Russian paragraph is rewrapped
                // over the same slots, so a value is generally not the translation of its own key.
                // Reordering or splitting keys shifts the Russian text.
                translations.put("Stack all cards by colours","Разложить все карты по");
                translations.put("starting with aces,then 2’s","мастям сверху тузов,");
                translations.put(" and finishing with kings.","начиная с 2-ек и заканчи-");
                translations.put("Cards are dealt in groups of ","вая королями в 4 верхние");
                translations.put("3 or dealt in singles.","колоды.Карты открываю-");
                translations.put("You can only put cards on ","тся по 3 штуки или по ");
                translations.put("cards of higher value ","1-ой.Брать можно верхнюю");
                translations.put("(queen on a king, etc.),","карту.Класть карты можно");
                translations.put("alternating black and red.","только на карты более");

                translations.put("You can only put a king"," старшего достоинства(на");
                translations.put(" on an empty place.","короля кладется дама и");

                // Keys made of one to five spaces are spare line slots. In English they render as
                // blank lines; in Russian they carry the end of the rule paragraph, which runs
                // longer. The keys differ only in their count of spaces, so those counts must stay
                // distinct.
                translations.put(" ","т.д.),на черную масть ");
                translations.put("  ","кладется красная и нао-");
                translations.put("   ","борот.На освободившееся");
                translations.put("    ","место можно положить");
                translations.put("     ","только короля.");

                translations.put("    Modes: ","  Режимы  ");
                translations.put("Draw 1 - Deal by one card.","Сдача 1 - по 1 карте ");
                translations.put("Draw 3 - Deal by three cards.","Сдача 3 - по 3 карты");
                translations.put("Standard - game without","Стандарт - без ограничений");
                translations.put("restrictions on cycles ","на переворот колоды.");
                translations.put("through the deck.","Сложно - с ограничением");
                translations.put("Difficult-game with limitation","на переворот колоды.");
                translations.put("of cycles through the deck ","Режим Сдача 1 - ");
                translations.put("(if the mode <Draw 1>","ограничение 1 раз.");
                translations.put("is chosen, then you can cycle","Режим Сдача 3 - ");
                translations.put("through the deck, the mode","ограничение 3 раза.");
                // The Russian mode description ends earlier, so the last three lines map to empty
                // strings. An empty value is not null, so get returns a blank line here rather
                // than the marker.
                translations.put("<Draw 3> then you can","");
                translations.put("cycle through the deck ","");
                translations.put("3 times).","");

                // The bets and prizes are fixed text, not values computed from any field, so they
                // change only by editing these strings.
                translations.put("bet = 50","Ставка = 50");
                translations.put("Prize :","Выигрыш :");
                translations.put("Draw 1  = 250","Сдача 1 = 250");
                translations.put("Draw 3  = 750","Сдача 3 = 750");
                translations.put("Draw 1  = 2500","Сдача 1 = 2500");
                translations.put("Draw 3  = 5000","Сдача 3 = 5000");
                } else if(gs.game==2) {
                // Game 2's rules use the same line-slot scheme as game 1. Here there are no
                // whitespace filler keys, because both languages fill the same number of lines.
                translations.put("There are 4 rows by 5","На игровом поле имеется 4");
                translations.put("places for cards.","ряда по 5 мест для карт.");
                translations.put("In each row you have to","В каждом ряду надо ");
                translations.put("collect combinations of","собирать комбинации карт ");
                translations.put("cards in the same way as","как при игре в покер.");
                translations.put("in poker.","Карту можно ложить на ");
                translations.put("You can place a card on any","любое свободное место,");
                translations.put("empty space, but then","но перекладывать ее");
                translations.put("you can’t move it.","нельзя.Ряд заполнен и");
                translations.put("When the row is filled and","собралась комбинация,");
                translations.put("a combination has occurred,","ряд освобождается и ");
                translations.put("the row is disappearing and","насчитываются очки.");
                translations.put("points are totalled.","Можно дальше перемещять ");
                translations.put("You can move cards to","карты на свободные места. ");
                translations.put("empty spaces then.","Ряд заполнен и ");
                translations.put("If the row is filled and","несобралось ниодной ");
                translations.put("there is no combination,then","комбинации, этот ряд ");
                translations.put("this row becomes blocked.","блокируется.");
                translations.put("When all rows are blocked,","Все заблокированны");
                translations.put("the game is over.","игра окончена.");
                translations.put("Modes:","Режимы:");
                translations.put("On time - You have to get","На время - надо успеть ");
                translations.put("a combination in a given","собрать комбинацию за ");
                translations.put("amount of time.With each","определенное время.C  ");
                translations.put("level the time decreases.","каждым уровнем время ");
                translations.put("Practice - ","уменьшается. Разминка - ");
                translations.put("Without time and tasks.","без времени и заданий");
                translations.put("Performance - You have to","Выполнение заданий - надо");
                translations.put("make certain combinations.","собрать определенные ");
                translations.put("With each next level","комбинации. C каждым ");
                translations.put("the combinations become","уровнем комбинации ");
                translations.put("more difficult.","усложняются.");

                // The hand-ranking lines are repeated word for word in the game 3 branch. Since
                // the table is rebuilt per game, editing one copy leaves the other game's text
                // unchanged.
                translations.put("Royal Flush - Ace, king,queen,","Royal Flush - Туз,король,");
                translations.put("jack,10 of the same suit.","дама, валет,10 одной");
                translations.put("Straight Flush - 5","масти.Straight Flush - ");
                translations.put("sequential cards of","5 последовательно ");
                translations.put("the same suit..","расположенных карт одной");
                translations.put("Four of a kind - 4 ","масти.Four of a kind - 4");
                translations.put("cards of the same value.","карты одного достоинства.");
                translations.put("Full House - 2 cards","Full House - Две карты");
                translations.put("of same value together","одного достоинства ");
                translations.put("with three cards of","вместе с тремя картами ");
                translations.put("another value.","другого достоинства.");
                translations.put("Flush - 5 cards of","Flush - 5 карт одной масти.");
                translations.put("the same suit.","Straight -5 последователе-");
                translations.put("Straight - 5 cards of","льно расположенных карт.");
                translations.put("sequential value,any suit.","Three of a kind - 3 карты");
                translations.put("Three of a kind - 3 cards","одного достоинства.");
                translations.put("of the same value..","Two pairs - 2 карты");
                translations.put("Two pairs - 2 cards of","одного достоинства и 2");
                translations.put("same value together","карты другого достои-");
                translations.put("with two cards","нства. A pair - 2 карты");
                translations.put("of another value.","одного достоинства.");
                translations.put("A pair - 2 cards ","High card - Наивысшая");
                translations.put("of the same value.","ваша карта.");
                translations.put("High card - Highest","");
                translations.put("card in your combination.","");

                translations.put("You","у.вас");
                translations.put("level","этап");
                translations.put("next","след.");
                translations.put("time","время");
                translations.put("next.level","след.этап");
                translations.put(" completed"," выполнено");
                translations.put("scores ","очки ");
                translations.put("5,OK-Move the card ","5-перенос карты");
                translations.put("to the cursor","на место курсора.");


                //прайс
                translations.put("bet = 100","Ставка = 100");
                translations.put("Prize :","Выигрыш :");
                translations.put("On time = level * 10","На время = этап*10");
                translations.put("Performance =","На задание = ");
                translations.put("(level * 20)+bonus","(этап * 20)+бонус");



                // Short hand names use dots in the keys where the Russian values have spaces, so
                // the lookup key is the dotted form. For example, get("Full.House") gives
                // "Фул-Хаус" in Russian mode and "Full.House" in English.
                translations.put("Royal.Flush","Роял Флеш");
                translations.put("Str.Flush","Стрит Флеш");
                translations.put("Four","Каре");
                translations.put("Full.House","Фул-Хаус");
                translations.put("Flush","Флеш");
                translations.put("Straight","Стрит");
                translations.put("Three","Тройка");
                translations.put("Pairs","Две пары");
                translations.put("Pair","Пара");
                translations.put("High.Card","Старшая карта");



                } else if(gs.game==3) {

                // Game 3 shares the spare-slot keys with game 1 but gives them different Russian
                // lines. The four-space key here holds a start hint that has no English
                // counterpart, so English shows a blank line in that slot.
                translations.put("5,OK-Choice of action","5-выбор действия");
                translations.put("    ","Start - начало партии");
                translations.put("bank","банк");
                translations.put("bet","с-ка");
                translations.put("You","у.вас");
                translations.put("arni","арни");
                translations.put("john","джон");

                // Action labels are fixed strings, one per amount. A raise of an unlisted amount,
                // e.g. "rise 30", finds no key and returns the marker in Russian mode.
                translations.put("ALL","Все");
                translations.put("rise 0","Поднял 0");
                translations.put("rise ALL","Поднял Все");
                translations.put("rise 20","Поднял 20");
                translations.put("rise 50","Поднял 50");
                translations.put("rise 100","Поднял 100");
                translations.put("call","Принял");
                translations.put("raise","Поднять");
                translations.put("fold","Сброс");
                translations.put("start","Начать");

                translations.put("Royal.Flush","Роял Флеш");
                translations.put("Str.Flush","Стрит Флеш");
                translations.put("Four","Каре");
                translations.put("Full.House","Фул-Хаус");
                translations.put("Flush","Флеш");
                translations.put("Straight","Стрит");
                translations.put("Three","Тройка");
                translations.put("Pairs","Две пары");
                translations.put("Pair","Пара");
                translations.put("High.Card","Старшая карта");

                // As in the other games, each English help line keys the Russian line in the same
                // position, not its own translation.
                translations.put("Each player gets two cards.","Каждый игрок получает по");
                translations.put("These cards will make a","две карты.Эти карты");
                translations.put("combination with five","будут составлять ");
                translations.put("common cards which will","комбинацию с пятью ");
                translations.put("be dealt in the","общими картами,которые ");
                translations.put("following rounds of game.","будут розданы в ");
                translations.put("Make ante. Or quit","следующих раундах игры.");
                translations.put("the game - fold cards.","Делаете ставку. Или отка-");
                translations.put("To match the bet -call,","зываетесь от игры(fold).");
                translations.put("or to raise it - raise.","Принять ставку(call)");
                translations.put("Bets are accumulated in","или поднять ее(raise).");
                translations.put("the pot and the following","Ставки суммируются в банк");
                translations.put("stage of the game begins.","и начинается следующий");
                translations.put("On the table three cards","этап игры. На стол");
                translations.put("are dealt. Now you","выкладываются три общие ");
                translations.put("should make a combination ","карты. Теперь вы можете ");
                translations.put("of cards using your cards","составить комбинацию");
                translations.put("and these three cards.","карт, используя свои");
                translations.put("The second round of bets.","карты и общие карты.");
                translations.put("You can accept the bet,","Второй раунд ставок.");
                translations.put("raise or fold cards.","Можно принять ставку,");
                translations.put("Four cards on the table","поднять или сбросить ");
                translations.put("the last round of bets.","карты.Четыре карты на ");
                translations.put("Players show their cards.","столе - раунд ставок.");
                translations.put("Whoever has the","Пять карт на столе - ");
                translations.put("strongest combination","последний раунд ставок.");
                translations.put("wins the pot.","Игроки открывают карты.");
                // These space keys have text only on the Russian side. In English the last lines
                // of the help are blank, while Russian finishes its longer paragraph.
                translations.put(" ","У кого сильнейшая");
                translations.put("  ","комбинация, забирает");
                translations.put("   ","весь банк.");
                       
                translations.put("Royal Flush - Ace, king,queen,","Royal Flush - Туз,король,");
                translations.put("jack,10 of the same suit.","дама, валет,10 одной");
                translations.put("Straight Flush - 5","масти.Straight Flush - ");
                translations.put("sequential cards of","5 последовательно ");
                translations.put("the same suit..","расположенных карт одной");
                translations.put("Four of a kind - 4 ","масти.Four of a kind - 4");
                translations.put("cards of the same value.","карты одного достоинства.");
                translations.put("Full House - 2 cards","Full House - Две карты");
                translations.put("of same value together","одного достоинства ");
                translations.put("with three cards of","вместе с тремя картами ");
                translations.put("another value.","другого достоинства.");
                translations.put("Flush - 5 cards of","Flush - 5 карт одной масти.");
                translations.put("the same suit.","Straight -5 последователе-");
                translations.put("Straight - 5 cards of","льно расположенных карт.");
                translations.put("sequential value,any suit.","Three of a kind - 3 карты");
                translations.put("Three of a kind - 3 cards","одного достоинства.");
                translations.put("of the same value..","Two pairs - 2 карты");
                translations.put("Two pairs - 2 cards of","одного достоинства и 2");
                translations.put("same value together","карты другого достои-");
                translations.put("with two cards","нства. A pair - 2 карты");
                translations.put("of another value.","одного достоинства.");
                translations.put("A pair - 2 cards ","High card - Наивысшая");
                translations.put("of the same value.","ваша карта.");
                translations.put("High card - Highest","");
                translations.put("card in your combination.","");
                      
                }  //game 3

    }


    /**
     * Returns the text to display for a key. In English mode any key, even one absent from the
     * table, comes back as given; in Russian mode only keys stored by the latest init resolve. For
     * example, get("Exit") gives "Выход" in Russian and "Exit" in English, while get("Unknown")
     * gives "###" in Russian and "Unknown" in English.
     */
    public String get(String key) {

    String value = "";


    // This is a reference comparison, which holds only when locale is the "ru" literal assigned by
    // init. Putting a computed string into locale does not switch lookups until init reassigns the
    // literal.
    if(locale=="ru") {
    // Hashtable.get returns null for an absent key and throws NullPointerException for a null key,
    // so get(null) fails in Russian mode.
    value = (String)translations.get(key);
    } else {
    // In English a null key passes through as null, and the check below turns it into the marker.
    value =  key;
    }

    // missing translation marker
    if(value==null)  value = "###";


    return value;


    }



}
