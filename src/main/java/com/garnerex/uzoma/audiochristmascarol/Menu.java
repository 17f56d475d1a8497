/*
 * Shows the carol list and turns a tap into navigation: the tapped position picks a class name
 * from a parallel array, which is loaded by reflection and started as an activity. The final row
 * instead opens an app store listing. A missing class or an activity that can't be started is
 * caught and only logged, so the tap has no visible effect.
 */
package com.garnerex.uzoma.audiochristmascarol;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class Menu extends AppCompatActivity {


    Thread timerThread;
    ListView list;
    /**
     * Row labels; index 0 is Play All and the last index is the store row. The count must match
     * Activity_classes, which also has 23 entries.
     */
    String[] menu_item={"Play All","As with gladness","Away in manger","Deck the halls","Ding dong merrily on high","God rest ye merry gentlemen","Hark the herald angels sing",
            "I saw three ships ","It came upon the midnight clear","Jesus christ the apple three","O come O come emmanuel","O come all ye faithful",
            "O holy night","O little town of bethlehem","Once in Royal David's City","On christmas night","Silent night","The First Noel",
            "The holly and the ivy","The Seven Joys of Mary","Unto us a son is born","While shepherds watched ","Get Audio Hym "
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        AcustomAdapter adapter=new AcustomAdapter(this,menu_item);
        ListView lst=findViewById(R.id.list);
        lst.setAdapter(adapter);








        lst.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            // Activity class names, in the same order as menu_item
            String[] Activity_classes={"PlayAll","AsWithGladness","AwayInAManger","DeckTheHalls","DingDong","GodRestYou","HarkTheHerald",
                    "ISawThreeShips","ItACameUpon","JesusChrist","Ocome","OcomeAllYe","OholyNight","OlittleTown","OnceInRoyal","OnChristmasNight",
                    "SilentNight","TheFirstNoel","TheHolly","TheSevenJoys","UntoUs","While","get2"};

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // position indexes the array directly, for example position 10 gives "Ocome". This
                // lookup sits outside the try, so a row with no matching name throws here and the
                // catch below does not cover it.
                String className=Activity_classes[position];

                try {
                    // The last entry opens the store page instead of an activity
                    if (position==Activity_classes.length-1)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.audiohym"));
                        // Restricts the intent to the Play Store app. Without that app,
                        // startActivity throws ActivityNotFoundException, which the catch below
                        // handles, so the tap does nothing.
                        intent.setPackage("com.android.vending");
                        startActivity(intent);
                    }
                    else
                    {
                        // Builds the full class name from the package prefix, for example
                        // com.garnerex.uzoma.audiochristmascarol.Ocome; if no such class exists,
                        // ClassNotFoundException skips startActivity.
                        Class<?> workingclass = Class.forName("com.garnerex.uzoma.audiochristmascarol."+className);
                        Intent t = new Intent(Menu.this,workingclass);
                        // A class that exists but is not declared as an activity in the manifest
                        // makes this throw ActivityNotFoundException, which the catch also
                        // handles.
                        startActivity(t);
                    }

                } catch (ClassNotFoundException | ActivityNotFoundException e) {
                    // Only logs the stack trace; the user sees no message.
                    e.printStackTrace();
                }

            }
        });







    }

}
