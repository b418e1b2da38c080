/*
 * Shows the lyrics of one of eight songs, read from raw text resources, and lets the user switch
 * song with a spinner and language with three buttons. onCreate reads the song number from the
 * launching Intent's "id" extra into the field position. The spinner callback overwrites that
 * field, and the button listeners read it at click time, so the buttons use the song last chosen.
 * Every text change goes through showLyrics, which picks a raw resource by language code and song
 * number and returns its whole content as a String. Changing song also swaps the ScrollView
 * background to the matching bg drawable.
 */
package apk.my3arts.com.shivastakamvol1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class lyricsPage extends Activity implements AdapterView.OnItemSelectedListener{

    Button englishL,hindiL,teluguL;
    TextView tV;
    /**
     * Current song number, 1 to 8 in the spinner's order; onItemSelected writes it and the button
     * listeners read it.
     */
    int position;
    ScrollView sv;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lyricslayout);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // showLyrics treats this value as the song number, and setSelection(position - 1) turns it
        // into the zero-based spinner index, so song 3 selects the third label, Bilvashtakam.
        position = extras.getInt("id");

        englishL = (Button) findViewById(R.id.englishButton);
        hindiL = (Button) findViewById(R.id.hindiButton);
        teluguL = (Button) findViewById(R.id.teluguButton);
        tV = (TextView) findViewById(R.id.textView);
        sv = (ScrollView) findViewById(R.id.scrollView);

        // Language 3 and background bg1 are set before the spinner is wired; bg1 stays even when
        // position is not 1, until onItemSelected applies the song's own drawable.
        tV.setText(showLyrics(3,position));
        sv.setBackgroundResource(R.drawable.bg1);



        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // Spinner click listener
        spinner.setOnItemSelectedListener(this);

        // Spinner Drop down elements
        List<String> SpinnerValues = new ArrayList<String>();
        // The order of these labels must match the song numbers used in showLyrics and
        // onItemSelected: index 0 is song 1 and index 7 is song 8, and onItemSelected compares
        // against these exact strings.
        SpinnerValues.add("Shivashtakam");
        SpinnerValues.add("Lingashtakam");
        SpinnerValues.add("Bilvashtakam");
        SpinnerValues.add("Rudrashtakam");
        SpinnerValues.add("Chandrashekara Astakam");
        SpinnerValues.add("Vishwanatha Astakam");
        SpinnerValues.add("Tandava Stotram");
        SpinnerValues.add("Aparatha Kshama Prarthana");


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, SpinnerValues){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Only the rows of the open drop-down get black text on the newbutton background;
                // the closed spinner keeps the default simple_spinner_item look.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setBackgroundResource(R.drawable.newbutton);
                return view;
            }
        };

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // The spinner starts on the song passed in "id", so its initial selection reports that song.
        spinner.setSelection(position - 1);



        // The three listeners read the field position when clicked, not when created, so after a
        // spinner change they load that song; this one uses code 1, englishL uses 2 and hindiL
        // uses 3.
        teluguL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tV.setText(showLyrics(1, position));
            }
        });

        englishL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tV.setText(showLyrics(2, position));
            }
        });

        hindiL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tV.setText(showLyrics(3, position));
            }
        });
    }

    /**
     * The position parameter is the spinner index and shadows the field, so each branch writes
     * this.position explicitly. Every song change resets the language to 2, whatever button was
     * last pressed; a label that matches no branch leaves the text and song unchanged but still
     * shows the toast.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();

        // A Spinner also reports its initial selection, the song passed in "id", so its branch
        // replaces the text set in onCreate with language 2 of that song.
        if (item.equals("Shivashtakam")) {
            // Song 1 pairs with bg1; each later branch follows the same pattern with its own
            // number and drawable.
            this.position = 1;

            sv.setBackgroundResource(R.drawable.bg1);
            tV.setText(showLyrics(2, this.position));

        }
        else if (item.equals("Lingashtakam")) {
            this.position = 2;

            sv.setBackgroundResource(R.drawable.bg2);
            tV.setText(showLyrics(2, this.position));

        }
        else if (item.equals("Bilvashtakam")) {
            this.position = 3;

            sv.setBackgroundResource(R.drawable.bg3);
            tV.setText(showLyrics(2, this.position));

        }
        else if (item.equals("Rudrashtakam")) {
            this.position = 4;

            sv.setBackgroundResource(R.drawable.bg4);
            tV.setText(showLyrics(2, this.position));

        }
        else if (item.equals("Chandrashekara Astakam")) {
            this.position = 5;

            sv.setBackgroundResource(R.drawable.bg5);
            tV.setText(showLyrics(2, this.position));

        }
        else if (item.equals("Vishwanatha Astakam")) {
            this.position = 6;

            sv.setBackgroundResource(R.drawable.bg6);
            tV.setText(showLyrics(2, this.position));

        }
        else if (item.equals("Tandava Stotram")) {
            this.position = 7;

            sv.setBackgroundResource(R.drawable.bg7);
            tV.setText(showLyrics(2, this.position));

        }
        else if (item.equals("Aparatha Kshama Prarthana")) {
            this.position = 8;

            sv.setBackgroundResource(R.drawable.bg8);
            tV.setText(showLyrics(2, this.position));

        }

        // Showing selected spinner item
        Toast.makeText(parent.getContext(), "Selected: " + item, Toast.LENGTH_LONG).show();

    }

    /**
     * Nothing to do here, so the last lyrics shown stay on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }



    /**
     * songLanguage is 1, 2 or 3 and position is 1 to 8. Any other pair, such as language 2 with
     * song 0, falls through to the final else and returns shiva_eng. For song 7, language 3 opens
     * shivat_sans, the only file for that code not named _hin.
     */
    private String showLyrics(int songLanguage,int position) {

        InputStream is;

        // Worked case: a tap on teluguL while song 4 is selected calls showLyrics(1, 4), which
        // reaches the rudra_tel branch.
        if (songLanguage ==2 && position == 1) {

            is = this.getResources().openRawResource(R.raw.shiva_eng);
        } else if (songLanguage ==3 && position == 1) {
            is = this.getResources().openRawResource(R.raw.shiva_hin);
        } else if(songLanguage ==1 && position == 1)
            is = this.getResources().openRawResource(R.raw.shiva_tel);
        else if(songLanguage ==2 && position == 2)
            is = this.getResources().openRawResource(R.raw.linga_eng);
        else if (songLanguage ==3 && position == 2) {
            is = this.getResources().openRawResource(R.raw.linga_hin);
        } else if(songLanguage ==1 && position == 2)
            is = this.getResources().openRawResource(R.raw.linga_tel);
        else if(songLanguage ==2 && position == 3)
            is = this.getResources().openRawResource(R.raw.bilva_eng);
        else if (songLanguage ==3 && position == 3) {
            is = this.getResources().openRawResource(R.raw.bilva_hin);
        } else if(songLanguage ==1 && position == 3)
            is = this.getResources().openRawResource(R.raw.bilva_tel);
        else if(songLanguage ==2 && position == 4)
            is = this.getResources().openRawResource(R.raw.rudra_eng);
        else if (songLanguage ==3 && position == 4) {
            is = this.getResources().openRawResource(R.raw.rudra_hin);
        } else if(songLanguage ==1 && position == 4)
            is = this.getResources().openRawResource(R.raw.rudra_tel);
        else if(songLanguage ==2 && position == 5)
            is = this.getResources().openRawResource(R.raw.ca_eng);
        else if (songLanguage ==3 && position == 5) {
            is = this.getResources().openRawResource(R.raw.ca_hin);
        } else if(songLanguage ==1 && position == 5)
            is = this.getResources().openRawResource(R.raw.ca_tel);
        else if(songLanguage ==2 && position == 6)
            is = this.getResources().openRawResource(R.raw.va_eng);
        else if (songLanguage ==3 && position == 6) {
            is = this.getResources().openRawResource(R.raw.va_hin);
        } else if(songLanguage ==1 && position == 6)
            is = this.getResources().openRawResource(R.raw.va_tel);
        else if(songLanguage ==2 && position == 7)
            is = this.getResources().openRawResource(R.raw.shivat_eng);
        else if (songLanguage ==3 && position == 7) {
            is = this.getResources().openRawResource(R.raw.shivat_sans);
        } else if(songLanguage ==1 && position == 7)
            is = this.getResources().openRawResource(R.raw.shivat_tel);
        else if(songLanguage ==2 && position == 8)
            is = this.getResources().openRawResource(R.raw.sakps_eng);
        else if (songLanguage ==3 && position == 8) {
            is = this.getResources().openRawResource(R.raw.sakps_hin);
        } else if(songLanguage ==1 && position == 8)
            is = this.getResources().openRawResource(R.raw.sakps_tel);
        else
            is = this.getResources().openRawResource(R.raw.shiva_eng);
        // Prints the stream object itself to standard output, not the lyrics.
        System.out.println(is);


        // Copies the resource one byte at a time until read returns -1 at the end of the stream,
        // so the whole file is held in memory before it is decoded.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            // If read throws, the trace is printed and the bytes copied so far are still returned
            // below.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes the collected bytes with the platform's default charset into the text shown in
        // tV.
        return byteArrayOutputStream.toString();
    }

}
